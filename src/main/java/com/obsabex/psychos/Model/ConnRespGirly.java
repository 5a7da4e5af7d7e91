/*
 * Serializable holder for a list of wallpaper items; it stores the list it is given rather than a
 * copy.
 */
package com.obsabex.psychos.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ConnRespGirly implements Serializable {
    public ArrayList<GirlyWallpaperItem> mlist;

    public ConnRespGirly (ArrayList<GirlyWallpaperItem> mList) {
        this.mlist = mList;
    }

    public ArrayList<GirlyWallpaperItem> getmlist() {
        return mlist;
    }

}
