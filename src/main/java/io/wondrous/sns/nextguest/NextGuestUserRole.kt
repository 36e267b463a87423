package io.wondrous.sns.nextguest

import io.reactivex.Observable
import sns.live.broadcast.BroadcastUserRoleExtension

class NextGuestUserRole(joinState: Observable<NextGuestJoinState>) : BroadcastUserRoleExtension {
    /**
     * Counts as in stream until the first join state arrives; after that, only StreamingNow counts.
     */
    private val viewerInStream: Observable<Boolean> = joinState
        .map { it is NextGuestJoinState.StreamingNow }
        .startWith(true)

    override fun isViewerInStream(): Observable<Boolean> = viewerInStream
}
