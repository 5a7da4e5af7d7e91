/*
 * Opens the image viewer on a three-item list at position 1 and checks that the shown page follows
 * the pager. It then presses the set-wallpaper button. The press must start a chooser around an
 * ATTACH_DATA intent for a readable JPEG content URI, and leave a non-empty temporary file in
 * external storage.
 */
package com.obsabex.psychos.imageSlider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obsabex.psychos.Harness;
import com.obsabex.psychos.Model.GirlyWallpaperItem;
import com.obsabex.psychos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGirlyShowActivityTest {

    @Test
    public void pagesFromCurrentAndSetsTheShownImageAsWallpaper() throws Exception {
        ArrayList<GirlyWallpaperItem> list = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            list.add(new GirlyWallpaperItem(Harness.image()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGirlyShowActivity.class)
                .putExtra("wallpaperslist", list).putExtra("current", 1);
        ActivityController<ImageGirlyShowActivity> viewer = Robolectric.buildActivity(ImageGirlyShowActivity.class, intent).setup();
        ViewPager pager = viewer.get().findViewById(R.id.viewpager_image_girly);
        // The "current" extra of 1 makes the second item the first page shown.
        assertEquals(list.get(1).getImageLink(), shown(pager).getImageLink());
        pager.setCurrentItem(2);
        assertEquals(list.get(2).getImageLink(), shown(pager).getImageLink());

        viewer.get().findViewById(R.id.button_set_wallpaper_girly).performClick();
        // The chooser is started after the image has been written, not during the click, so the
        // test polls for it.
        Harness.waitUntil(() -> shadowOf(viewer.get()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The image is handed over as a content URI with a read grant rather than as a file path.
        // The app that receives it needs that grant to read it.
        assertEquals("content", attach.getData().getScheme());
        assertEquals("image/jpeg", attach.getType());
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "my_tmp_file.jpg").length() > 0);
        viewer.pause().stop().destroy();
    }

    private static ImageGirlySliding shown(ViewPager pager) {
        // The adapter's item at the current position is taken as the page being shown and cast to
        // the slide fragment, whose image link is then compared.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (ImageGirlySliding) page;
    }
}
