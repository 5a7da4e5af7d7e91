package com.obsabex.psychos;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessagingServiceForGirly extends FirebaseMessagingService {


    Intent notificationIntent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification part and produce nothing.
        if (notification == null)
            return;

        showNotification(notification.getTitle(),notification.getBody());

    }

    public void showNotification(String title, String body) {

        try {
            notificationIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName()));
            if (notificationIntent.resolveActivity(getPackageManager()) == null)
                throw new ActivityNotFoundException();
        } catch (ActivityNotFoundException anfe) {
            notificationIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        }
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0,notificationIntent,0);

        // On Android 8.0 and later the notification appears only if a channel with this id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplication().getApplicationContext(),"wallpapernotification")
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentText(body)
                .setContentIntent(intent);

        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        // The fixed id 999 makes each new message replace the previous notification instead of
        // stacking.
        manager.notify(999, builder.build());

    }
}
