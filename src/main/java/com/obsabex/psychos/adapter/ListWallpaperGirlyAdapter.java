/*
 * Shows GirlyWallpaperItem images in a RecyclerView, where a null entry in data stands for a
 * loading row at that position. getItemViewType sends non-null entries to VIEW_TYPE_ITEM and null
 * ones to VIEW_TYPE_LOADING. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * loads an image with Fresco only for data rows. While more items load, callers append a
 * placeholder with addNullData, drop it with removeNull and append items with addData. Tapping a
 * row that has a link stores the chosen item in CommonGirly and opens ImageGirlyShowActivity with
 * the whole list and the tapped position.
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

public class ListWallpaperGirlyAdapter extends RecyclerView.Adapter<ListWallpaperGirlyAdapter.Holder> {

    int mode = 0;

    DisplayMetrics displayMetrics;
    /**
     * Entries may be null, and each null is a loading placeholder rather than a wallpaper.
     */
    ArrayList<GirlyWallpaperItem> data = new ArrayList<>();

    /**
     * Compared against getItemViewType's result, and any other value builds a progress row.
     */
    int VIEW_TYPE_ITEM = 0;
    int VIEW_TYPE_LOADING = 1;
    Context context;
    LayoutInflater inflater;

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The instance created here is replaced in the constructor by the view found in the
         * inflated layout.
         */
        SimpleDraweeView draweeView = new SimpleDraweeView(context);

        public Holder(View itemView) {
            super(itemView);

            draweeView = itemView.findViewById(R.id.draweeImage_girly);
            // Progress 1 is the finished end of Fresco's 0 to 1 range, and the check skips views
            // without a hierarchy.
            if (draweeView.getHierarchy() != null) {
                draweeView.getHierarchy().setProgress(1, true);
            }


        }

        @Override
        public void onClick(View view) {


            // Needs a listener set through setGirlyItemClickListener before it runs.
            girlyItemClickListener.onClick(view, getAdapterPosition());
        }
    }

    class ProgressViewHolder extends Holder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    class DataViewHolder extends Holder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ListWallpaperGirlyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    GirlyItemClickListener girlyItemClickListener;

    public void setGirlyItemClickListener(GirlyItemClickListener girlyItemClickListener) {
        this.girlyItemClickListener = girlyItemClickListener;
        // RecyclerView refuses to change stable ids once the adapter has observers, so this setter
        // must be called before the adapter is attached.
        ListWallpaperGirlyAdapter.this.setHasStableIds(true);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A non-null entry yields type 0 and gets the drawee layout, and everything else gets the
        // progress layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.girly_drawee, parent, false);
            return new DataViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.girly_row_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // Progress holders bind nothing, and only data rows load an image.
        if (holder instanceof DataViewHolder) {


            // With a null link the request is cleared, so a recycled view does not keep an earlier
            // row's image.
            if ((data.get(position).getImageLink()) != null) {


                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.get(position).getImageLink()))
                        .setProgressiveRenderingEnabled(true).build();

                // Reusing the holder's old controller lets Fresco recycle it when the row is
                // rebound.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setOldController(holder.draweeView.getController()).build();
                holder.draweeView.setController(controller);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImageGirlyShowActivity.class);
                        // The item is looked up from the holder's adapter position at tap time,
                        // not from the bind-time position.
                        CommonGirly.select_background = data.get(holder.getAdapterPosition());
                        CommonGirly.select_background_key = data.get(holder.getAdapterPosition()).toString();

                        // The full list goes with the intent, and "current" carries the position
                        // captured when the row was bound.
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

        // Example: data [a, b, null] gives types 0, 0, 1, so only the last row shows the progress
        // layout.
        return data.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public void setData(ArrayList<GirlyWallpaperItem> data) {
        // The list is replaced by reference and no change notification is sent here.
        this.data = data;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addNullData() {
        data.add(null);
        // The new last index: a size of 5 after the add gives 4.
        notifyItemInserted(data.size() - 1);
    }

    public void removeNull() {
        // Expects the last entry to be the null added by addNullData, and on an empty list
        // remove(-1) throws.
        data.remove(data.size() - 1);
        // After the removal, size equals the removed index: with 5 entries, index 4 goes and size
        // becomes 4.
        notifyItemRemoved(data.size());
    }


    public void addData(GirlyWallpaperItem categoryItemGirly) {
        data.add(categoryItemGirly);
        // The whole list is notified rather than a single insertion, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {


        // Used as the stable id, so each id is the row index and is not tied to the item it shows.
        return position;
    }
}
