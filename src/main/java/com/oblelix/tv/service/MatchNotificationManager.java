/*
 * Schedules, cancels and bulk-schedules WorkManager jobs that post a match reminder before
 * kickoff. scheduleMatchReminder parses the kickoff string, computes the delay and packs the match
 * fields into work input data. It then enqueues a one-time MatchReminderWorker under a unique name
 * per match, replacing any earlier one. cancelMatchReminder cancels by the same unique name, so it
 * must receive the id that scheduling chose. autoScheduleFavoriteMatches runs scheduling for each
 * favorite item.
 */
package com.oblelix.tv.service;

import android.content.Context;

import androidx.work.Data;

import com.oblelix.tv.data.remote.SportMatchItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.Logger;
import unnamed.pairs.FavoriteMeta;
import unnamed.CancelWorkAction;
import unnamed.OneTimeRequest;
import unnamed.WorkRequestBuilder;
import unnamed.WorkSpec;
import unnamed.KeyFormatter;
import unnamed.WorkManagerImpl;
import unnamed.WorkDatabase;
import unnamed.SerialExecutor;
import unnamed.WorkerCanceller;
import unnamed.ListUtils;
import androidx.work.ExistingWorkPolicy;
import unnamed.ExistingWorkEnqueuer;
import unnamed.StringSearch;

public final class MatchNotificationManager {
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String MATCH_REMINDER_PREFIX = "match_reminder_";
    @org.jetbrains.annotations.NotNull()
    public static final com.oblelix.tv.service.MatchNotificationManager INSTANCE = new MatchNotificationManager();
    
    private MatchNotificationManager() {
        super();
    }
    
    public final void scheduleMatchReminder(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    com.oblelix.tv.data.remote.SportMatchItem item) {
        // A blank or unparseable kickoff time yields null, and nothing is scheduled.
        Long kickoffMillis = parseKickoffTimeToMillis(item.getKickoffTime());
        if (kickoffMillis != null) {
            // Remind 15 minutes before kickoff
            long delay = kickoffMillis - 900000L - System.currentTimeMillis();
            // Example: kickoff at 20:00 and now 19:30 gives a delay of 15 minutes; at 19:50 the
            // delay is negative and the reminder is skipped.
            if (delay > 0L) {
                // A positive match id is preferred, otherwise the item id; the unique work name
                // below makes the same choice.
                Integer matchId = item.getMatchId() > 0 ? item.getMatchId() : item.getId();
                String channelName = item.getChannelName();
                // A null channel name is stored as an empty string, which the worker reads as no
                // channel.
                FavoriteMeta[] pairs = new FavoriteMeta[] {
                        new FavoriteMeta<>("match_id", matchId),
                        new FavoriteMeta<>("home_team", item.getHomeTeamName()),
                        new FavoriteMeta<>("away_team", item.getAwayTeamName()),
                        new FavoriteMeta<>("league_name", item.getLeagueName()),
                        new FavoriteMeta<>("channel_name", channelName == null ? "" : channelName)
                };
                Data.Builder dataBuilder = new Data.Builder();
                // The bound of 5 matches the fixed array size; each key and value is copied into
                // the work input data.
                for (int i = 0; i < 5; i++) {
                    FavoriteMeta pair = pairs[i];
                    String key = (String) pair.first;
                    dataBuilder.put(key, pair.second);
                }
                Data data = dataBuilder.build();
                WorkRequestBuilder.Builder requestBuilder = new OneTimeRequest.Builder(MatchReminderWorker.class);
                requestBuilder.workSpec.initialDelay = delay;
                // Guards against the delay overflowing when added to the current time; if it
                // would, Logger.fail is called and the request is not enqueued.
                long maxDelay = Long.MAX_VALUE - System.currentTimeMillis();
                WorkSpec workSpec = requestBuilder.workSpec;
                if (maxDelay > workSpec.initialDelay) {
                    workSpec.input = data;
                    requestBuilder.tags.add("match_reminder");
                    OneTimeRequest request = (OneTimeRequest) requestBuilder.build();
                    String uniqueName = KeyFormatter.format(item.getMatchId() > 0 ? item.getMatchId() : item.getId(),
                            MATCH_REMINDER_PREFIX);
                    WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                    List requests = ListUtils.listOf(request);
                    // REPLACE cancels pending work with the same name, so rescheduling a match
                    // moves its reminder instead of duplicating it.
                    new ExistingWorkEnqueuer(workManager, uniqueName, ExistingWorkPolicy.REPLACE, requests).enqueue();
                    return;
                }
                Logger.fail("The given initial delay is too large and will cause an overflow!");
            }
        }
    }
    
    /**
     * Builds the same unique name as scheduling and runs a cancel-by-name task on WorkManager's
     * serial task executor.
     */
    public final void cancelMatchReminder(@org.jetbrains.annotations.NotNull()
    android.content.Context context, int matchId) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        String uniqueName = KeyFormatter.format(matchId, MATCH_REMINDER_PREFIX);
        WorkDatabase workDatabase = workManager.configuration.workDatabase;
        String label = "CancelWorkByName_".concat(uniqueName);
        SerialExecutor executor = workManager.taskExecutor.getSerialTaskExecutor();
        WorkerCanceller.launch(workDatabase, label, executor, new CancelWorkAction(workManager, uniqueName));
    }
    
    /**
     * Non-favorite items are ignored; because scheduling replaces by name, calling this again with
     * the same list refreshes reminders rather than duplicating them.
     */
    public final void autoScheduleFavoriteMatches(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    java.util.List<com.oblelix.tv.data.remote.SportMatchItem> items) {
        ArrayList<SportMatchItem> favorites = new ArrayList<>();
        for (SportMatchItem item : items) {
            if (item.isFavoriteMatch()) {
                favorites.add(item);
            }
        }
        for (SportMatchItem favorite : favorites) {
            INSTANCE.scheduleMatchReminder(context, favorite);
        }
    }
    
    /**
     * تحليل وقت كيكوف المباراة وإرجاعه بنظام الملي ثانية Unix Epoch
     */
    private final java.lang.Long parseKickoffTimeToMillis(java.lang.String kickoffTime) {
        // Blank or empty input returns null before any parsing.
        if (StringSearch.isBlank(kickoffTime)) {
            return null;
        }
        Locale locale = Locale.US;
        // Only this first pattern is read as UTC; the other three use the device's default time
        // zone.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formats are tried in order and the first that parses wins: a value with a space and
        // seconds matches the third pattern, one with only hours and minutes the fourth.
        List<SimpleDateFormat> formats = ListUtils.asList(new SimpleDateFormat[] {utcFormat,
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale), new SimpleDateFormat("yyyy-MM-dd HH:mm", locale)});
        for (SimpleDateFormat format : formats) {
            try {
                // A parse failure throws and moves on to the next format; if none succeeds the
                // method returns null.
                Date date = format.parse(kickoffTime);
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception e) {
                // try the next format
            }
        }
        return null;
    }
}
