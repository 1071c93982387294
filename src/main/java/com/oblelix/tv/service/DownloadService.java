/*
 * Foreground service that shows an ongoing download notification and returns no binder. onCreate
 * registers a notification channel on Android 8.0 and later. Each start command rebuilds the
 * notification from an optional title extra and promotes the service to the foreground under a
 * fixed id.
 */
package com.oblelix.tv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.NotificationBuilder;
import unnamed.ApiLevel26;
import unnamed.ChannelFactory;

public final class DownloadService extends android.app.Service {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String CHANNEL_ID = "thaki_download_channel";
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String NOTIF_TITLE = "\u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0645\u062d\u062a\u0648\u0649";
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String NOTIF_WAIT = "\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u062d\u0645\u064a\u0644...";
    /**
     * A fixed id, so each start replaces the same notification rather than adding another.
     */
    private final int NOTIFICATION_ID = 1001;
    
    public DownloadService() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.os.IBinder onBind(@org.jetbrains.annotations.Nullable()
    android.content.Intent intent) {
        return null;
    }
    
    @java.lang.Override()
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }
    
    /**
     * Notification channels exist only from API 26, so older devices skip this step.
     */
    private final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiLevel26.check();
            NotificationChannel channel = ChannelFactory.create();
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
    
    @java.lang.Override()
    public int onStartCommand(@org.jetbrains.annotations.Nullable()
    android.content.Intent intent, int flags, int startId) {
        String title;
        // A null intent or a missing title extra falls back to the waiting text.
        if (intent == null || (title = intent.getStringExtra("title")) == null) {
            title = NOTIF_WAIT;
        }
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.contentTitle = NotificationBuilder.limitLength(NOTIF_TITLE);
        builder.contentText = NotificationBuilder.limitLength(title);
        builder.notification.icon = android.R.drawable.stat_sys_download;
        // The ongoing flag keeps the notification from being dismissed by the user while the
        // service runs.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        Notification notification = builder.build();
        startForeground(NOTIFICATION_ID, notification);
        // Not sticky: if the system kills the service, it is not recreated until started again.
        return Service.START_NOT_STICKY;
    }
}
