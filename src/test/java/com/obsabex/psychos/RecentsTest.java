/*
 * Tests the recents store and the recent tab. The first test changes the store through insert,
 * update, delete and delete-all. After each change it reads the list again, and it also waits for
 * the list observed since the start to show the new state. The second test opens the viewer three
 * times, then checks that the recent tab lists each image once, latest first. Every tap on that
 * tab must start the viewer with that same list.
 */
package com.obsabex.psychos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obsabex.psychos.Database.Datasource.IRecentsDataSourceGirly;
import com.obsabex.psychos.Database.RecentsGirly;
import com.obsabex.psychos.Fragment.RecentGirlyFragment;
import com.obsabex.psychos.Model.GirlyWallpaperItem;
import com.obsabex.psychos.adapter.RecentFragmentGirlyAdapter;
import com.obsabex.psychos.imageSlider.ImageGirlyShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RecentsTest {

    @Test
    public void theStoreInsertsUpdatesDeletesAndEmitsAgainOnEachChange() throws Exception {
        IRecentsDataSourceGirly recents = ((GirlyApplication) RuntimeEnvironment.getApplication()).getRecents();
        TestSubscriber<List<RecentsGirly>> emitted = recents.getAllRecents().test();
        // The query runs once when subscribed, so the first emission is the empty starting table.
        // Waiting for it keeps the later size checks from reading a list that has not arrived yet.
        emitted.awaitCount(1);
        recents.insertRecents(new RecentsGirly("a", 1), new RecentsGirly("b", 2));
        // Rows are ordered by their number, highest first: b (2) comes before a (1).
        assertEquals(List.of("b", "a"), links(recents));
        // Emissions run on the database's query executor, not on this thread, so the observed list
        // is polled until it has two rows.
        Harness.waitUntil(() -> latest(emitted).size() == 2);
        recents.updateRecents(new RecentsGirly("a", 3));
        // Updating a to 3 gives it the highest number, so it moves ahead of b (2).
        assertEquals(List.of("a", "b"), links(recents));
        recents.deleteRecents(new RecentsGirly("a", 3));
        assertEquals(List.of("b"), links(recents));
        recents.deleteAllRecents();
        assertEquals(List.of(), links(recents));
        Harness.waitUntil(() -> latest(emitted).isEmpty());
        // Disposing the subscription cancels it, which removes its table observer.
        emitted.dispose();
    }

    @Test
    public void theRecentTabShowsWhatTheViewerOpenedLatestFirst() throws Exception {
        ArrayList<GirlyWallpaperItem> list = new ArrayList<>();
        list.add(new GirlyWallpaperItem("file:///a.png"));
        list.add(new GirlyWallpaperItem("file:///b.png"));
        // The viewer is opened on b, then a, then b again. b is opened twice, yet the tab below
        // shows two cells with b first.
        openViewer(list, 1);
        openViewer(list, 0);
        openViewer(list, 1);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewpager_girly)).setCurrentItem(3);
        // The recent fragment's root view is itself the RecyclerView.
        RecyclerView cells = (RecyclerView) RecentGirlyFragment.getInstance().requireView();
        Harness.waitUntil(() -> cells.getChildCount() == 2);
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ImageGirlyShowActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the whole recent list, not just the tapped image.
        assertEquals(List.of("file:///b.png", "file:///a.png"), Harness.links(viewer));

        // A second tap, and a tap while the loading row is shown, pass the same list.
        cells.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of("file:///b.png", "file:///a.png"), Harness.links(shadowOf(main.get()).getNextStartedActivity()));
        ((RecentFragmentGirlyAdapter) cells.getAdapter()).addNullData();
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of("file:///b.png", "file:///a.png"), Harness.links(shadowOf(main.get()).getNextStartedActivity()));
        main.pause().stop().destroy();
    }

    private static void openViewer(ArrayList<GirlyWallpaperItem> list, int current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGirlyShowActivity.class)
                .putExtra("wallpaperslist", list).putExtra("current", current);
        // Runs the viewer through its whole lifecycle so that opening it records the current image
        // before the next one is opened.
        Robolectric.buildActivity(ImageGirlyShowActivity.class, intent).setup().pause().stop().destroy();
    }

    private static List<RecentsGirly> latest(TestSubscriber<List<RecentsGirly>> emitted) {
        // The newest emission is the last value the subscriber has received.
        return emitted.values().get(emitted.valueCount() - 1);
    }

    private static List<String> links(IRecentsDataSourceGirly recents) {
        List<String> links = new ArrayList<>();
        // blockingFirst subscribes anew and takes the first result, which is the table as it is
        // now.
        for (RecentsGirly recent : recents.getAllRecents().blockingFirst())
            links.add(recent.getImageLink());
        return links;
    }
}
