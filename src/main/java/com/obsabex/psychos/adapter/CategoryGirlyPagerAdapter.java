/*
 * Turns each CategoryItemGirly into one ViewPager page that shows the item's name and loads its
 * image link through Fresco with progressive rendering. When an item has a link, tapping its page
 * writes the shown name into the static CommonGirly.CATEGORY_SELECTED and then starts
 * ListWallpaperOfGrily. instantiateItem adds each page to the container and returns the page view
 * itself as the key. ViewPager later hands that key back to isViewFromObject and destroyItem.
 */
package com.obsabex.psychos.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obsabex.psychos.Common.CommonGirly;
import com.obsabex.psychos.ListWallpaperOfGrily;
import com.obsabex.psychos.Model.CategoryItemGirly;
import com.obsabex.psychos.R;

import java.util.List;

public class CategoryGirlyPagerAdapter extends PagerAdapter {
    Context context;
    List<CategoryItemGirly> lstImages;
    LayoutInflater layoutInflater;
    /**
     * Reassigned on every instantiateItem call, so it holds the image view of the page built most
     * recently.
     */
    DraweeView imageView;

    /**
     * The list is kept by reference, so getCount follows its current size.
     */
    public CategoryGirlyPagerAdapter(List<CategoryItemGirly> lstImages, Context context) {
        this.lstImages = lstImages;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lstImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when both are the same view object, because instantiateItem
        // returns the view itself.
        return view.equals(object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container below with match-parent
        // sizes.
        View view = layoutInflater.inflate(R.layout.layout_girly_category_item, container, false);

        imageView = view.findViewById(R.id.cimage_girly);
        final TextView textView = view.findViewById(R.id.name_girly);
        textView.setText(lstImages.get(position).getName());


        String link = lstImages.get(position).getImageLink();

        // A null link leaves the page showing only its name, with no image request and no click
        // listener.
        if (link != null) {

            Log.d("imagelinks:", link);

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(link))
                    .setProgressiveRenderingEnabled(true).build();

            // Passing the old controller lets Fresco reuse it for this view instead of starting
            // fresh.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setOldController(imageView.getController()).build();
            imageView.setController(controller);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category is read back from the text view, so it equals the item name set
                    // above.
                    String cat = (String) textView.getText();

                    // Stored before startActivity, so the value is already set when the activity
                    // is launched.
                    CommonGirly.CATEGORY_SELECTED = cat;


                    Intent intent = new Intent(context, ListWallpaperOfGrily.class);
                    context.startActivity(intent);

                }
            });
        }


        // The returned view is the key later passed to isViewFromObject and destroyItem.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;


    }
}
