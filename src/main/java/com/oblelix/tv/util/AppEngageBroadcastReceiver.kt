package com.oblelix.tv.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Handles Google App Engage publish broadcasts. A continuation request schedules a
 * home sync; recommendation and featured requests are only logged.
 */
class AppEngageBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "AppEngageReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without an action is ignored, and actions not listed below fall through the
        // when with no effect.
        val action = intent.action ?: return
        Log.d(TAG, "Received Google Engage broadcast action: $action")

        when (action) {
            "com.google.android.engage.action.PUBLISH_CONTINUATION" -> {
                // Only continuation requests do work. The enqueue call itself returns early on
                // non-TV devices.
                TvHomeSyncWorker.enqueue(context)
            }
            "com.google.android.engage.action.PUBLISH_RECOMMENDATION",
            "com.google.android.engage.action.PUBLISH_FEATURED" -> {
                Log.d(TAG, "Engage action $action acknowledged")
            }
        }
    }
}
