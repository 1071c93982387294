// Stand-in for the Engage SDK's AppEngagePublishClient (com.google.android.engage, not served), with
// the Google TV side it talks to: the service here is available for the continuation cluster
// (type 3) and keeps the cluster this app published last, for the device stand-in and the tests
// to read back (continuationCluster). Each call completes at once.
package com.google.android.engage.service

import android.content.Context
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The context is ignored here, while the Engage SDK's client uses it to reach the Engage service
 * on the device.
 */
class AppEngagePublishClient(context: Context) {
    /** Whether Google TV takes each asked cluster type; only the continuation cluster here. */
    fun getClusterAvailability(request: ClusterAvailabilityRequest): Task<Map<Int, Boolean>> =
        Tasks.forResult(request.clusterTypes.associateWith { it == TYPE_CONTINUATION })

    fun publishContinuationCluster(request: PublishContinuationClusterRequest): Task<Void> {
        published = request.continuationCluster
        return Tasks.forResult(null)
    }

    fun deleteContinuationCluster(): Task<Void> {
        published = null
        return Tasks.forResult(null)
    }

    companion object {
        private const val TYPE_CONTINUATION = 3

        @Volatile
        private var published: ContinuationCluster? = null

        /** The continuation cluster Google TV now shows for this app, null for none. */
        val continuationCluster: ContinuationCluster? get() = published
    }
}
