/*
 * Checks two helpers with fixed numbers: the infinite scroll listener against a grid whose last
 * visible position and item count are overridden, and the pre-caching layout manager's fallback
 * for extra layout space.
 */
package com.obsabex.psychos.Helper;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    private int lastVisible;
    private int loads;

    @Test
    public void infiniteScrollAsksOnceNearTheEndUntilLoaded() {
        // Only the two values onScrolled reads are overridden. With 30 items and a threshold of 3,
        // a load fires once the last visible position reaches 27, since 27 + 3 >= 30.
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3) {
            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        };
        InfiniteScrollListenerGirly listener = new InfiniteScrollListenerGirly(grid, () -> loads++);
        lastVisible = 10;
        // 10 + 3 = 13 is below 30, so no load is asked for.
        listener.onScrolled(null, 0, 10);
        assertEquals(0, loads);
        lastVisible = 27;
        listener.onScrolled(null, 0, 10);
        // This second scroll near the end is ignored because the first load has not been marked
        // done.
        listener.onScrolled(null, 0, 10);
        assertEquals(1, loads);
        // setLoaded clears the flag, so the next scroll, still at 27, asks again.
        listener.setLoaded();
        listener.onScrolled(null, 0, 10);
        assertEquals(2, loads);
    }

    @Test
    public void extraLayoutSpaceFallsBackTo600WhenNotPositive() {
        GirlyPreCachingLayoutManager manager = new GirlyPreCachingLayoutManager(RuntimeEnvironment.getApplication());
        // Zero counts as not positive and gives back the 600 default.
        manager.setExtraLayoutSpace(0);
        assertEquals(600, manager.getExtraLayoutSpace(null));
        manager.setExtraLayoutSpace(1000);
        assertEquals(1000, manager.getExtraLayoutSpace(null));
    }
}
