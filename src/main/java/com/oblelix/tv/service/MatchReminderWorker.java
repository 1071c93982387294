/*
 * Background worker that posts the match reminder scheduled by MatchNotificationManager. doWork
 * reads the match id and the team, league and channel names from the input data, substituting
 * empty strings for missing values. It picks Arabic or English text from a stored language
 * preference and makes sure the reminder channel exists. It then posts a high-priority,
 * auto-cancelling notification that opens the sports tab of MainActivity, and it reports success
 * even when posting is refused.
 */
package com.oblelix.tv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.oblelix.tv.MainActivity;

import unnamed.BigTextStyle;
import unnamed.NotificationBuilder;
import unnamed.ApiLevel26;
import unnamed.ChannelSettings;
import unnamed.ChannelSound;
import unnamed.ReminderChannelFactory;
import kotlin.coroutines.Continuation;
import unnamed.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;

public final class MatchReminderWorker extends androidx.work.CoroutineWorker {
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String CHANNEL_ID = "thaki_matches_reminder_channel";
    @org.jetbrains.annotations.NotNull()
    public static final com.oblelix.tv.service.MatchReminderWorker.Companion Companion = new Companion();
    /**
     * Used for building the channel, reading preferences and creating the intent and the
     * notification.
     */
    @org.jetbrains.annotations.NotNull()
    private final android.content.Context context;
    
    public MatchReminderWorker(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    androidx.work.WorkerParameters params) {
        super(context, params);
        this.context = context;
    }
    
    /**
     * Runs on every reminder; on API 26 and up the channel is created by the factory and
     * configured before it is registered.
     */
    private final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiLevel26.check();
            NotificationChannel channel = ReminderChannelFactory.create();
            ChannelSettings.configure(channel);
            ChannelSound.configure(channel);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object doWork(@org.jetbrains.annotations.NotNull()
    Continuation<? super androidx.work.ListenableWorker.Result> $completion) {
        Data inputData = getInputData();
        // A missing id defaults to 0, which then serves as both the request code and the
        // notification id.
        int matchId = inputData.getInt("match_id", 0);
        String homeTeam = getInputData().getString("home_team");
        if (homeTeam == null) {
            homeTeam = "";
        }
        String awayTeam = getInputData().getString("away_team");
        if (awayTeam == null) {
            awayTeam = "";
        }
        String league = getInputData().getString("league_name");
        if (league == null) {
            league = "";
        }
        String channelName = getInputData().getString("channel_name");
        if (channelName == null) {
            channelName = "";
        }
        // The Arabic texts are chosen when the stored language is ar or when no language is
        // stored, since ar is the default.
        boolean isArabic = Intrinsics.areEqual(
                this.context.getSharedPreferences("thaki_app_prefs", Context.MODE_PRIVATE).getString("thaki_lang", "ar"), "ar");
        createNotificationChannel();
        String title = isArabic
                ? "\u26bd \u0627\u0646\u0637\u0644\u0627\u0642 \u0627\u0644\u0645\u0628\u0627\u0631\u0627\u0629 \u0628\u0639\u062f 15 \u062f\u0642\u064a\u0642\u0629!"
                : "\u26bd Match kicks off in 15 minutes!";
        // Expanded text: teams on the first line, league on the second, and a channel line only
        // when the channel name is non-empty.
        String bigText = isArabic
                ? homeTeam + " \u2694\ufe0f " + awayTeam + "\n\ud83c\udfc6 " + league
                + (channelName.length() > 0 ? "\n\ud83d\udcfa \u0639\u0644\u0649 \u0642\u0646\u0627\u0629: ".concat(channelName) : "")
                : homeTeam + " vs " + awayTeam + "\n\ud83c\udfc6 " + league
                + (channelName.length() > 0 ? "\n\ud83d\udcfa On: ".concat(channelName) : "");
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("open_tab", "sports");
        // Using the match id as request code gives each match its own pending intent;
        // UPDATE_CURRENT refreshes its extras and IMMUTABLE keeps them fixed afterwards.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, matchId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(this.context, CHANNEL_ID);
        builder.notification.icon = com.thakitv.thaki_h.R.mipmap.ic_launcher;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        StringBuilder textBuilder;
        if (isArabic) {
            textBuilder = new StringBuilder();
            textBuilder.append(homeTeam);
            textBuilder.append(" \u2694\ufe0f ");
        } else {
            textBuilder = new StringBuilder();
            textBuilder.append(homeTeam);
            textBuilder.append(" vs ");
        }
        // Collapsed text, for example Home vs Away (League) in English; the Arabic form uses a
        // different separator between the teams.
        builder.contentText = NotificationBuilder.limitLength(
                textBuilder.append(awayTeam).append(" (").append(league).append(")").toString());
        BigTextStyle style = new BigTextStyle();
        style.bigText = NotificationBuilder.limitLength(bigText);
        builder.setStyle(style);
        // High priority applies only below API 26. From 26 on, the channel's
        // importance decides.
        builder.priority = NotificationCompat.PRIORITY_HIGH;
        // Auto cancel removes the notification once it is tapped.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.contentIntent = contentIntent;
        Notification notification = builder.build();
        try {
            // Notifying with the match id means a second reminder for the same match replaces the
            // first.
            new NotificationManagerCompat(context).notify(matchId, notification);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return new ListenableWorker.Result.Success();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
