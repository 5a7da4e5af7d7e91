/*
 * Starts MainActivity under Robolectric and checks that each of the four tabs got a custom view
 * containing its image, that the first tab starts selected, and that the notification channel was
 * registered during startup.
 */
package com.obsabex.psychos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsAndRegistersTheChannel() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The finally block ends the activity's lifecycle even when an assertion fails.
        try {
            TabLayout tabs = controller.get().findViewById(R.id.tabs_girly);
            assertEquals(4, tabs.getTabCount());
            for (int i = 0; i < 4; i++)
                assertNotNull(tabs.getTabAt(i).getCustomView().findViewById(R.id.tabImage_girly));
            assertTrue(tabs.getTabAt(0).getCustomView().isSelected());
            // The channel is created in GirlyApplication.onCreate, which runs before the activity
            // does, so it has to exist by now.
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            assertNotNull(manager.getNotificationChannel("wallpapernotification"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
