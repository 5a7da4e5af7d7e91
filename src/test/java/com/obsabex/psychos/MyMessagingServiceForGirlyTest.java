/*
 * Checks that the messaging service turns each incoming push message into one notification with id
 * 999, so a later message replaces the earlier one. The notification goes on the
 * "wallpapernotification" channel, shows the message's title and body, and opens the app's store
 * listing when tapped.
 */
package com.obsabex.psychos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMessagingServiceForGirlyTest {

    @Test
    public void aMessageBecomesNotification999AndTheNextReplacesIt() {
        // This resolve entry gives the package manager an activity that handles the store details
        // link, so the VIEW intent for that link has a handler in the test.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obsabex.psychos")), store);
        MyMessagingServiceForGirly service = Robolectric.buildService(MyMessagingServiceForGirly.class).create().get();
        // The two messages are handled one after the other on the test thread, so the second one
        // is handled last.
        service.onMessageReceived(message("First", "one"));
        service.onMessageReceived(message("Second", "two"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // There are two messages but only one notification is left, because both use the same id
        // and the second replaces the first.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("wallpapernotification", notification.getChannelId());
        assertEquals("Second", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("two", notification.extras.getString(Notification.EXTRA_TEXT));
        // The tap action is a PendingIntent, so the shadow returns the Intent it wraps, which is
        // then checked.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.obsabex.psychos", opened.getDataString());
    }

    private static RemoteMessage message(String title, String body) {
        Bundle data = new Bundle();
        // Setting the gcm.n. keys makes the RemoteMessage carry a notification part with this
        // title and body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        return new RemoteMessage(data);
    }
}
