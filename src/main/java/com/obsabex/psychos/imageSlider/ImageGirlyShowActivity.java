/*
 * A full-screen pager over the wallpaper list passed in the intent's "wallpaperslist" extra,
 * opening at the "current" index. Each page is an ImageGirlySliding fragment built from its item's
 * link. The starting page and every page selected afterwards are inserted into recents with the
 * current time. The button fetches the current page's image through Fresco's pipeline and hands
 * the decoded bitmap to GirlysetAsWallpaper.
 */
package com.obsabex.psychos.imageSlider;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.obsabex.psychos.Database.RecentsGirly;
import com.obsabex.psychos.GirlyApplication;
import com.obsabex.psychos.Helper.GirlysetAsWallpaper;
import com.obsabex.psychos.Model.GirlyWallpaperItem;
import com.obsabex.psychos.R;

import java.util.ArrayList;

/**
 * Pages through "wallpaperslist" from "current", records each wallpaper shown in recents, and sets
 * the shown one as wallpaper.
 */
public class ImageGirlyShowActivity extends AppCompatActivity {
    /**
     * Set once in onCreate. The adapter, recents and the wallpaper button all index into it by
     * page position.
     */
    private ArrayList<GirlyWallpaperItem> wallpapers;
    private ViewPager viewPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_girly_show);
        wallpapers = (ArrayList<GirlyWallpaperItem>) getIntent().getSerializableExtra("wallpaperslist");
        viewPager = findViewById(R.id.viewpager_image_girly);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the page on screen resumed;
        // neighbouring pages stay started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ImageGirlySliding.newInstance(wallpapers.get(position).getImageLink());
            }

            @Override
            public int getCount() {
                return wallpapers.size();
            }
        });
        // Defaults to 0 when the extra is missing. For example, a tap on the third grid cell
        // passes 2, and the pager opens on that page without animating.
        int current = getIntent().getIntExtra("current", 0);
        viewPager.setCurrentItem(current, false);
        // Called directly because the page listener is added only after setCurrentItem, so
        // onPageSelected never records the starting page.
        addToRecents(current);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addToRecents(position);
            }
        });
        findViewById(R.id.button_set_wallpaper_girly).setOnClickListener(v -> setAsWallpaper());
    }

    /**
     * The link is the primary key and inserts use REPLACE, so paging back to a page already seen
     * moves it to the front instead of adding a row.
     */
    private void addToRecents(int position) {
        ((GirlyApplication) getApplication()).getRecents().insertRecents(
                new RecentsGirly(wallpapers.get(position).getImageLink(), System.currentTimeMillis()));
    }

    private void setAsWallpaper() {
        // Reads the page shown at tap time, not the one the activity opened on.
        ImageRequest request = ImageRequest.fromUri(wallpapers.get(viewPager.getCurrentItem()).getImageLink());
        // Results are delivered on the UI thread. Fresco may release the bitmap once
        // onNewResultImpl returns, so it is handed over inside the callback. A failed or null
        // fetch does nothing.
        Fresco.getImagePipeline().fetchDecodedImage(request, this).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap != null)
                    new GirlysetAsWallpaper(bitmap, ImageGirlyShowActivity.this);
            }

            @Override
            protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
