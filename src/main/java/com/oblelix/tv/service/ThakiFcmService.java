package com.oblelix.tv.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.oblelix.tv.MainActivity;

import unnamed.NotificationBuilder;
import unnamed.NotificationChannelFactory;
import unnamed.NotificationChannelSupport;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

/** Receives Firebase Cloud Messaging messages and shows them as notifications. */
public final class ThakiFcmService extends FirebaseMessagingService {
    public static final int $stable = 8;
    
    public ThakiFcmService() {
        super();
    }
    
    @java.lang.Override()
    public void onMessageReceived(@org.jetbrains.annotations.NotNull()
    RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Bundle bundle = remoteMessage.bundle;
        // The notification part is built from the raw bundle only when it is not set yet and the
        // bundle holds notification keys.
        if (remoteMessage.notification == null && NotificationParams.isNotification(bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
        }
        RemoteMessage.Notification titleNotification = remoteMessage.notification;
        String title;
        // Fall back to the data payload when the message carries no notification title
        if (titleNotification == null || (title = titleNotification.title) == null) {
            title = remoteMessage.getData().get("title");
        }
        // Same lazy build as above; once the notification is set this check does nothing.
        if (remoteMessage.notification == null && NotificationParams.isNotification(bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
        }
        RemoteMessage.Notification bodyNotification = remoteMessage.notification;
        String body;
        // Body follows the same rule as the title: notification body first, then the "body" data
        // entry.
        if (bodyNotification == null || (body = bodyNotification.body) == null) {
            body = remoteMessage.getData().get("body");
        }
        // A message is shown only when both a title and a body were found; one with just a title
        // or just a body is dropped.
        if (title != null && body != null) {
            sendNotification(title, body);
        }
    }
    
    @java.lang.Override()
    public void onNewToken(@org.jetbrains.annotations.NotNull()
    java.lang.String token) {
        // Only delegates; the new token is not stored or sent anywhere here.
        super.onNewToken(token);
    }
    
    /**
     * Builds a notification on the app's channel and shows it.
     */
    private final void sendNotification(java.lang.String title, java.lang.String messageBody) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the channel is created on every notification, which is
        // harmless when it already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelSupport.prepare();
            manager.createNotificationChannel(NotificationChannelFactory.create());
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id is the current time cut to an int, so each notification gets its own entry; two
        // in the same millisecond share an id and the second replaces the first.
        int id = (int) System.currentTimeMillis();
        // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE stops the receiver from changing
        // its contents. The request code is the notification's id, so each notification has an
        // intent of its own and tapping one leaves the others working.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and later the notification is shown only if a channel with this id exists.
        NotificationBuilder builder = new NotificationBuilder(this, "thaki_notification_channel");
        builder.notification.icon = android.R.drawable.ic_dialog_info;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(messageBody);
        // Dismiss the notification when it is tapped
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.contentIntent = pendingIntent;
        manager.notify(id, builder.build());
    }
}
