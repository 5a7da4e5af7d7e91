/*
 * Displays GirlyWallpaperItem images in a RecyclerView, using drawee_girly for image rows and
 * row_progress_girly for loading rows. A null entry in data marks a loading row, and
 * getItemViewType and onCreateViewHolder choose the layout from that. onBindViewHolder builds a
 * Fresco request only for data rows with a link. addNullData, removeNull and addData change the
 * list during paged loading, and setData swaps in a list supplied by the caller. A tap stores the
 * selected item and its string form in CommonGirly, then starts ImageGirlyShowActivity with the
 * full list and the position.
 */
package com.obsabex.psychos.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obsabex.psychos.Common.CommonGirly;
import com.obsabex.psychos.Interface.GirlyItemClickListener;
import com.obsabex.psychos.Model.ConnRespGirly;
import com.obsabex.psychos.Model.GirlyWallpaperItem;
import com.obsabex.psychos.R;
import com.obsabex.psychos.imageSlider.ImageGirlyShowActivity;

import java.util.ArrayList;

public class NewPagerAdapterGirly extends RecyclerView.Adapter<NewPagerAdapterGirly.Holder> {

    /**
     * Null entries are allowed and stand for a loading row.
     */
    ArrayList<GirlyWallpaperItem> data = new ArrayList<>();
    /**
     * Matched in onCreateViewHolder, where any type other than this one gets the progress layout.
     */
    int VIEW_TYPE_ITEM = 0;
    int VIEW_TYPE_LOADING = 1;
    int mode = 0;
    DisplayMetrics displayMetrics;
    Context context;
    LayoutInflater inflater;

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Overwritten in the constructor by the view with id draweeImage from the item layout.
         */
        SimpleDraweeView draweeView = new SimpleDraweeView(context);

        public Holder(View itemView) {
            super(itemView);

            draweeView = itemView.findViewById(R.id.draweeImage);
            // Marks progress as complete (1 on Fresco's 0 to 1 scale) when the view has a
            // hierarchy.
            if (draweeView.getHierarchy() != null) {
                draweeView.getHierarchy().setProgress(1, true);
            }


        }

        @Override
        public void onClick(View view) {


            // Expects setItemClickListener to have been called, since the listener is used without
            // a check.
            itemClickListener.onClick(view, getAdapterPosition());
        }
    }

    class ProgressViewHolder extends NewPagerAdapterGirly.Holder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    class DataViewHolder extends NewPagerAdapterGirly.Holder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    public NewPagerAdapterGirly(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    GirlyItemClickListener itemClickListener;

    public void setItemClickListener(GirlyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Stable ids have to be enabled before the adapter gets observers, so this setter must run
        // before attaching it to a RecyclerView.
        NewPagerAdapterGirly.this.setHasStableIds(true);
    }

    @NonNull
    @Override
    public NewPagerAdapterGirly.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes from a non-null entry and inflates the image layout, and other types
        // inflate the progress layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.drawee_girly, parent, false);
            return new NewPagerAdapterGirly.DataViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_progress_girly, parent, false);
            return new NewPagerAdapterGirly.ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewPagerAdapterGirly.Holder holder, final int position) {

        // Only data holders are bound, and loading rows stay as inflated.
        if (holder instanceof NewPagerAdapterGirly.DataViewHolder) {


            // Without a link the view's request is set to null, so a reused holder does not show a
            // stale image.
            if ((data.get(position).getImageLink()) != null) {


                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(data.get(position).getImageLink()))
                        .setProgressiveRenderingEnabled(true)
                        .build();

                // The holder's previous controller is passed in so Fresco can reuse it on rebind.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setOldController(holder.draweeView.getController()).build();
                holder.draweeView.setController(controller);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImageGirlyShowActivity.class);
                        // Looked up through the holder's current adapter position when the tap
                        // happens.
                        CommonGirly.select_background = data.get(holder.getAdapterPosition());

                        CommonGirly.select_background_key = data.get(holder.getAdapterPosition()).toString();

                        // Sends the whole list together with "current", which holds the position
                        // from bind time.
                        intent.putExtra("wallpaperslist", new ConnRespGirly(data).getmlist());
                        intent.putExtra("current", position);
                        context.startActivity(intent);
                    }
                });

            } else {

                holder.draweeView.setImageRequest(null);
            }

        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {

        // Example: data [x, null] yields types 0 and 1, so row 1 is a progress row.
        return data.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public void setData(ArrayList<GirlyWallpaperItem> data) {
        // Keeps the caller's list by reference and sends no notification.
        this.data = data;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addNullData() {
        data.add(null);
        // The index of the appended null: a size of 3 after the add means index 2.
        notifyItemInserted(data.size() - 1);
    }

    public void removeNull() {
        // Assumes the last entry is the placeholder from addNullData, and an empty list makes
        // remove(-1) throw.
        data.remove(data.size() - 1);
        // The size after removal equals the index just removed, for example 3 entries become 2
        // after removing index 2.
        notifyItemRemoved(data.size());
    }


    public void addData(GirlyWallpaperItem categoryItemGirly) {
        data.add(categoryItemGirly);
        // Notifies a full data change, which rebinds every visible row instead of animating one
        // insertion.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {

        // The row index doubles as the stable id, so ids follow positions rather than items.
        return position;
    }
}
