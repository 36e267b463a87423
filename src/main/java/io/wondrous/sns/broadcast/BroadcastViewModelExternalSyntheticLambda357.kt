/*
 * Tests a BattleRemoteSvCreated event against one video. classId 0 keeps events from other
 * streamers, and any other classId keeps only events whose streamerId equals the video's objectId.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.SnsVideo

class BroadcastViewModelExternalSyntheticLambda357(
    val video: SnsVideo,
    // Selects which wrapped lambda body runs
    val classId: Int
) : Function1<Any, Boolean> {
    override fun invoke(p0: Any): Boolean {
        val created = p0 as BroadcastViewModel.BattleRemoteSvCreated
        return when (this.classId) {
            0 -> created.streamerId != this.video.objectId
            else -> created.streamerId == this.video.objectId
        }
    }
}
