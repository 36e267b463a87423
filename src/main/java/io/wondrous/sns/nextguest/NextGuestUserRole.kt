package io.wondrous.sns.nextguest

import io.reactivex.Observable
import sns.live.broadcast.BroadcastUserRoleExtension

class NextGuestUserRole(joinState: Observable<NextGuestJoinState>) : BroadcastUserRoleExtension {
    /**
     * Counts as in stream until the first join state arrives; after that, only Joined counts.
     */
    override val isViewerInStream: Observable<Boolean> = joinState
        .map { it is NextGuestJoinState.Joined }
        .startWith(true)
}
