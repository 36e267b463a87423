package io.wondrous.sns.nextdate

import io.reactivex.Observable
import sns.live.broadcast.BroadcastUserRoleExtension

/**
 * Viewer presence comes only from the join-state stream passed in. Nothing else in this class
 * changes it.
 */
class NextDateUserRole(viewerJoinState: Observable<Int>) : BroadcastUserRoleExtension {

    // Join states 2 and 3 take the viewer out of the stream; before the first state arrives the viewer counts as in it.
    private val viewerInStream: Observable<Boolean> = viewerJoinState
        .map { it != 2 && it != 3 }
        .startWith(true)

    override fun isViewerInStream(): Observable<Boolean> = viewerInStream
}
