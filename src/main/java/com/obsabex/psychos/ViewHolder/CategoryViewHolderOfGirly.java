/*
 * Holds the name text and image views of one category row. It forwards a tap anywhere on the row
 * to a GirlyItemClickListener together with the row's adapter position.
 */
package com.obsabex.psychos.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsabex.psychos.Interface.GirlyItemClickListener;
import com.obsabex.psychos.R;

public class CategoryViewHolderOfGirly extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView category_name;
    public ImageView background_image;

    GirlyItemClickListener girlyItemClickListener;

    public void setGirlyItemClickListener(GirlyItemClickListener girlyItemClickListener) {
       this.girlyItemClickListener=girlyItemClickListener;
    }

    public CategoryViewHolderOfGirly(View itemView) {
        super(itemView);
        findViews();
        // The holder is its own click handler for the whole row.
        itemView.setOnClickListener(this);
    }
    private void findViews() {
        background_image = itemView.findViewById(R.id.cimage_girly);
        category_name = itemView.findViewById(R.id.name_girly);
    }

    @Override
    public void onClick(View view) {
        // setGirlyItemClickListener must be called before the row can be tapped, since the
        // listener is called without a null check. getAdapterPosition returns NO_POSITION (-1) if
        // the item has been removed and the layout has not yet been updated.
        girlyItemClickListener.onClick(view,getAdapterPosition());
    }



}
