/*
 * Checks that the "new" and "premium" tabs of the main screen each list only the images under
 * their own database node. Tapping a cell starts the viewer with that tab's links and the tapped
 * position. A pull-to-refresh on the "new" tab must end with the refresh spinner cleared.
 */
package com.obsabex.psychos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.obsabex.psychos.Fragment.PremiumGirlyFragement;
import com.obsabex.psychos.Fragment.TrendingGirlyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAndPremiumTest {

    @Test
    public void eachTabShowsItsOwnNodeAndATapOpensTheViewer() throws Exception {
        // Both nodes are given in JSON: two children under "new" and one under "premium". The
        // "new" keys are written with n2 first.
        Harness.useDatabase("{'new': {'n2': {'imageLink': 'file:///n2.png'}, 'n1': {'imageLink': 'file:///n1.png'}},"
                + " 'premium': {'p1': {'imageLink': 'file:///p1.png'}}}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.viewpager_girly);
        // requireView throws if a fragment has no view yet, so both tab pages must be created
        // before their lists are looked up.
        pager.setCurrentItem(2);

        RecyclerView newCells = TrendingGirlyFragment.getInstance().requireView().findViewById(R.id.recycler_trending_girly);
        RecyclerView premiumCells = PremiumGirlyFragement.getInstance().requireView().findViewById(R.id.recycler_trending_girly);
        // Children are delivered on the main looper after the listener is added, so the cell
        // counts have to be polled.
        Harness.waitUntil(() -> newCells.getChildCount() == 2 && premiumCells.getChildCount() == 1);
        // The links come out as n1 then n2, even though n2 comes first in the JSON. Neither key is
        // an integer, so they are sorted as strings.
        assertEquals(List.of("file:///n1.png", "file:///n2.png"), tap(main, newCells, 0));
        assertEquals(List.of("file:///p1.png"), tap(main, premiumCells, 0));

        SwipeRefreshLayout refresh = TrendingGirlyFragment.getInstance().requireView().findViewById(R.id.swipeRefreshLayouttrending_girly);
        refresh.setRefreshing(true);
        TrendingGirlyFragment.getInstance().onRefresh();
        // Passes once the refresh has finished and turned the spinner off.
        Harness.waitUntil(() -> !refresh.isRefreshing());
        main.pause().stop().destroy();
    }

    /** Taps a cell and gives the links of the list the viewer was started with. */
    private static List<String> tap(ActivityController<MainActivity> main, RecyclerView cells, int position) {
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent viewer = shadowOf(main.get()).getNextStartedActivity();
        // The default of -1 makes the check fail if the "current" extra is missing.
        assertEquals(position, viewer.getIntExtra("current", -1));
        return Harness.links(viewer);
    }
}
