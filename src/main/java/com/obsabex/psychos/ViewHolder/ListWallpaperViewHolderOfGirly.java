/*
 * Holds one wallpaper cell's view for RecyclerView reuse and has no fields of its own.
 */
package com.obsabex.psychos.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one wallpaper cell.
 */
public class ListWallpaperViewHolderOfGirly extends RecyclerView.ViewHolder {

    public ListWallpaperViewHolderOfGirly(View itemView) {
        super(itemView);
    }
}
