/*
 * Subscription callback that only writes a verbose log under the StreamingViewModel tag saying
 * face events come through FaceUnity.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.BroadcastUtils
import kotlin.jvm.internal.Lambda
import org.reactivestreams.Subscription

internal object StreamingViewModelFaceEventsFaceUnity : Lambda<Unit>(1), (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        BroadcastUtils.logV("StreamingViewModel", "FaceEvents through FaceUnity")
    }
}
