/*
 * Lists RecentsGirly records in a RecyclerView, where a null entry in recents acts as a loading
 * row. Rows with a non-empty image link load it with Fresco. Tapping such a row converts every
 * record into a GirlyWallpaperItem through toWallpaperItems and opens ImageGirlyShowActivity with
 * that list and the tapped position. recents and recentsGirly2 both point to the list passed to
 * the constructor. addNullData, removeNull and addData change that list in place, so the caller's
 * list changes with them.
 */
package com.obsabex.psychos.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obsabex.psychos.Database.RecentsGirly;
import com.obsabex.psychos.Interface.GirlyItemClickListener;
import com.obsabex.psychos.Model.ConnRespGirly;
import com.obsabex.psychos.Model.GirlyWallpaperItem;
import com.obsabex.psychos.R;
import com.obsabex.psychos.imageSlider.ImageGirlyShowActivity;

import java.util.ArrayList;
import java.util.List;

public class RecentFragmentGirlyAdapter extends RecyclerView.Adapter<RecentFragmentGirlyAdapter.Holder> {

    int mode = 0;
    Context context;
    LayoutInflater inflater;
    int VIEW_TYPE_ITEM = 0;
    int VIEW_TYPE_LOADING = 1;

    /**
     * Both fields refer to the constructor's list and are not copies of it.
     */
    private List<RecentsGirly> recents, recentsGirly2;
    /**
     * A reused buffer that toWallpaperItems empties and refills on each tap.
     */
    private ArrayList<GirlyWallpaperItem> recentsArraylist = new ArrayList<>();

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DraweeView postImage;

        public Holder(final View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.newImage_girly);
        }

        @Override
        public void onClick(View view) {
            // Calls the listener set through setGirlyItemClickListener, which must be set before
            // this runs.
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

    public RecentFragmentGirlyAdapter(Context context, List<RecentsGirly> recentsData) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recents = recentsData;
        this.recentsGirly2 = recentsData;
    }

    GirlyItemClickListener girlyItemClickListener;

    public void setGirlyItemClickListener(GirlyItemClickListener clickListener) {
        this.girlyItemClickListener = clickListener;
        // Stable ids cannot be changed once the adapter has observers, so this must be called
        // before the adapter is attached.
        RecentFragmentGirlyAdapter.this.setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecentFragmentGirlyAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.layout_girly_wallpaper_item, parent, false);
            return new RecentFragmentGirlyAdapter.DataViewHolder(view);
        } else {
            // Uses the parent's context for the progress row, while data rows use the inflater
            // built from the constructor's context.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.girly_row_progress, parent, false);
            return new RecentFragmentGirlyAdapter.ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecentFragmentGirlyAdapter.Holder holder, final int position) {

        // Progress holders are left as inflated, and only data rows bind a record.
        if (holder instanceof RecentFragmentGirlyAdapter.DataViewHolder) {
            // An empty link clears the cell's image and click handler.
            if (!recents.get(position).getImageLink().isEmpty()) {

                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(recents.get(position).getImageLink()))
                        .setProgressiveRenderingEnabled(true).build();

                // The previous controller is passed so Fresco can reuse it when the row is
                // recycled.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setOldController(holder.postImage.getController()).build();

                holder.postImage.setController(controller);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImageGirlyShowActivity.class);
                        // The list is built at tap time, so it reflects the records as they are
                        // when tapped, not when the row was bound.
                        intent.putExtra("wallpaperslist", new ConnRespGirly(toWallpaperItems(recents)).getmlist());

                        // Example: for recents [r0, r1, null], tapping r1 sends position 1 and the
                        // list [item0, item1], because the trailing null is skipped and indices
                        // still line up.
                        intent.putExtra("current", holder.getAdapterPosition());
                        context.startActivity(intent);

                    }
                });

            } else {
                holder.postImage.setController(null);
                // Clearing the listener keeps a recycled row from opening the viewer with a
                // handler left from an earlier binding.
                holder.itemView.setOnClickListener(null);
            }
        }

    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // The null entries appended by addNullData report VIEW_TYPE_LOADING.
        return recents.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return recents.size();
    }

    /**
     * Each record becomes an item holding only its image link, in list order; the loading row's
     * null is skipped. recentsArraylist is emptied, then holds the items, and is returned.
     */
    public ArrayList<GirlyWallpaperItem> toWallpaperItems(List<RecentsGirly> data) {

        // Emptying first keeps items from an earlier tap out of the new list.
        recentsArraylist.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null)
                continue;
            GirlyWallpaperItem item = new GirlyWallpaperItem(data.get(i).getImageLink());
            recentsArraylist.add(item);
        }
        return recentsArraylist;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addNullData() {
        // Appends to the list shared with the caller, then reports the insertion at its last
        // index.
        this.recents.add(null);
        notifyItemInserted(this.recents.size() - 1);
    }

    public void removeNull() {
        // Expects the last entry to be the null from addNullData, and an empty list makes
        // remove(-1) throw.
        this.recents.remove(this.recents.size() - 1);
        // After the removal, size equals the removed index: 4 entries lose index 3 and size
        // becomes 3.
        notifyItemRemoved(this.recents.size());
    }

    public void addData(RecentsGirly recentsGirlyItem) {
        this.recents.add(recentsGirlyItem);
        // Notifies a full change, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row indices, so a record's id changes if its position does.
        return position;
    }
}
