package com.obsabex.psychos.Common;

import com.obsabex.psychos.Model.GirlyWallpaperItem;

/**
 * Selection shared between screens: the category whose grid is open and the last tapped wallpaper.
 */
public class CommonGirly {
    public static String CATEGORY_SELECTED;
    public static GirlyWallpaperItem select_background;
    public static String select_background_key;
}
