/*
 * Derives, from the active guest list, whether the current user is not broadcasting as a guest,
 * for the role extension.
 */
package io.wondrous.sns.broadcast.guest

import io.reactivex.Observable
import sns.live.broadcast.BroadcastUserRoleExtension

class GuestUserRole(
    activeGuests: Observable<List<GuestContentStatus>>
) : BroadcastUserRoleExtension {

    private val viewerInStream: Observable<Boolean> = activeGuests
        .map { guestContents ->
            guestContents.none { it is GuestContentStatus.Broadcasting && it.isCurrentUser }
        }
        .startWith(true)

    override fun isViewerInStream(): Observable<Boolean> = viewerInStream
}
