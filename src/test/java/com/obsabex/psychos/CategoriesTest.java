/*
 * Drives the category flow under Robolectric against small JSON databases. Tapping the second
 * category stores its name and starts the grid; the grid shows that category's cells; a cell
 * starts the viewer with the list and index; and the up button finishes the grid. Two more cases
 * cover a category with no wallpapers and a grid destroyed before its data is read.
 */
package com.obsabex.psychos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsabex.psychos.Common.CommonGirly;
import com.obsabex.psychos.imageSlider.ImageGirlyShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void tappingACategoryOpensItsGridAndACellOpensTheViewer() throws Exception {
        // The Dogs children are written in the order d2, d1, d3, and the assertion below expects
        // the viewer list sorted by key as d1, d2, d3.
        Harness.useDatabase("{'categories': {'a': {'name': 'Cats', 'imageLink': 'file:///cats.png'},"
                + " 'b': {'name': 'Dogs', 'imageLink': 'file:///dogs.png'}},"
                + " 'wallpapers': {'Cats': {'c1': {'imageLink': 'file:///c1.png'}},"
                + " 'Dogs': {'d2': {'imageLink': 'file:///d2.png'}, 'd1': {'imageLink': 'file:///d1.png'},"
                + " 'd3': {'imageLink': 'file:///d3.png'}}}}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView categories = main.get().findViewById(R.id.recycler_category_girly);
        // Categories arrive through the database listener, so the test waits for them instead of
        // checking right after setup.
        Harness.waitUntil(() -> categories.getChildCount() == 2);
        // Position 1 is Dogs, the second category key.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Dogs", CommonGirly.CATEGORY_SELECTED);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ListWallpaperOfGrily.class.getName(), opened.getComponent().getClassName());
        // The main screen is torn down first; the grid can learn its category only from the static
        // field set by the tap.
        main.pause().stop().destroy();

        // Built from the captured intent, which carries no extras, so the "Dogs" title has to come
        // from CommonGirly.CATEGORY_SELECTED.
        ActivityController<ListWallpaperOfGrily> grid = Robolectric.buildActivity(ListWallpaperOfGrily.class, opened).setup();
        TextView title = grid.get().findViewById(R.id.toolbar_title_listwallpaper_girly);
        assertEquals("Dogs", title.getText().toString());
        RecyclerView cells = grid.get().findViewById(R.id.recycler_list_wallpaper_girly);
        Harness.waitUntil(() -> cells.getChildCount() == 3);
        // Index 2 is d3 in key order, which is why the viewer's "current" extra must be 2.
        cells.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent viewer = shadowOf(grid.get()).getNextStartedActivity();
        assertEquals(ImageGirlyShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("current", -1));
        assertEquals(List.of("file:///d1.png", "file:///d2.png", "file:///d3.png"), Harness.links(viewer));

        // android.R.id.home is the toolbar's up item, and selecting it has to finish the grid.
        grid.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(grid.get().isFinishing());
        grid.pause().stop().destroy();
    }

    @Test
    public void aCategoryWithoutWallpapersOpensAnEmptyGrid() throws Exception {
        Harness.useDatabase("{'wallpapers': {'Cats': {'c1': {'imageLink': 'file:///c1.png'}}}}");
        // The database has no wallpapers under Birds, yet the grid must still build and stay
        // empty.
        CommonGirly.CATEGORY_SELECTED = "Birds";
        ActivityController<ListWallpaperOfGrily> grid = Robolectric.buildActivity(ListWallpaperOfGrily.class).setup();
        // One idle lets the pending database read deliver, or report nothing, before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cells = grid.get().findViewById(R.id.recycler_list_wallpaper_girly);
        assertEquals(0, cells.getAdapter().getItemCount());
        grid.pause().stop().destroy();
    }

    @Test
    public void aGridClosedBeforeItsWallpapersArriveTakesNone() throws Exception {
        Harness.useDatabase("{'wallpapers': {'Cats': {'c1': {'imageLink': 'file:///c1.png'}}}}");
        CommonGirly.CATEGORY_SELECTED = "Cats";
        // Created and destroyed before the looper runs, so a read that completes afterwards must
        // not fill the adapter.
        ActivityController<ListWallpaperOfGrily> grid = Robolectric.buildActivity(ListWallpaperOfGrily.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cells = grid.get().findViewById(R.id.recycler_list_wallpaper_girly);
        assertEquals(0, cells.getAdapter().getItemCount());
    }
}
