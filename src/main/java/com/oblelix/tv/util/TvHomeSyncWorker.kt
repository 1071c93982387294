/*
 * Background job that publishes the saved continuation content to Google TV, first restoring the
 * home provider when its input flag is set. enqueue does nothing on non-TV devices. It uses one
 * unique work name per mode, and REPLACE cancels any pending job with the same name. Failures and
 * timeouts retry while runAttemptCount is 0 or 1, so a job gets at most three attempts.
 */
package com.oblelix.tv.util

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

class TvHomeSyncWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        return try {
            if (inputData.getBoolean(RESTORE_PROVIDER, false)) WatchNextManager.restoreHome(applicationContext)
            WatchNextManager.syncSavedContinuationToEngage(applicationContext)
            Result.success()
        } catch (timeout: TimeoutCancellationException) {
            Log.w("TvHomeSync", "Google TV publishing timed out", timeout)
            if (runAttemptCount < 2) Result.retry() else Result.failure()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (throwable: Exception) {
            Log.e("TvHomeSync", "Home content refresh failed", throwable)
            if (runAttemptCount < 2) Result.retry() else Result.failure()
        }
    }

    companion object {
        private const val RESTORE_PROVIDER = "restore_provider"

        fun enqueue(context: Context, restoreProvider: Boolean = false) {
            if (!DeviceUtils.isTV(context)) return
            val request = OneTimeWorkRequestBuilder<TvHomeSyncWorker>()
                .setInputData(workDataOf(RESTORE_PROVIDER to restoreProvider))
                .build()
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                if (restoreProvider) "thaki-home-initialize" else "thaki-home-continuation",
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }
}
