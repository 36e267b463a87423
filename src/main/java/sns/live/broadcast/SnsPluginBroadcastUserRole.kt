package sns.live.broadcast

import android.content.Context
import androidx.annotation.RestrictTo
import io.reactivex.Observable
import javax.inject.Inject
import sns.plugins.extensions

/**
 * The current user's role in the broadcast on screen, as the registered
 * [BroadcastUserRoleExtension] plugins (guest, next guest, next date) report it.
 * Usable only within the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SnsPluginBroadcastUserRole @Inject constructor(
    val context: Context
) {

    /**
     * The role extensions registered now; the broadcast screen registers them for a viewer.
     */
    private val roles: List<BroadcastUserRoleExtension>
        get() = BroadcastUserRoleExtension.Descriptor.extensions(context)

    /**
     * True while the current user watches the broadcast as a viewer (role plugins are registered).
     */
    val isViewer: Boolean
        get() = roles.isNotEmpty()

    /**
     * True while any registered role says the current user is a viewer in the stream; false with
     * no role registered. The roles are read at subscription time.
     */
    fun isViewerInStream(): Observable<Boolean> = Observable.defer {
        val roles = roles
        if (roles.isEmpty()) {
            Observable.just(false)
        } else {
            Observable.combineLatest(roles.map { it.isViewerInStream() }) { values ->
                values.any { it == true }
            }
        }
    }.distinctUntilChanged()

    /**
     * True while a registered role reports the current user out of the viewer seat, broadcasting
     * in the stream (as a guest or a game contestant); false with no role registered.
     */
    fun isCurrentUserBroadcaster(): Observable<Boolean> = Observable.defer {
        val roles = roles
        if (roles.isEmpty()) {
            Observable.just(false)
        } else {
            Observable.combineLatest(roles.map { it.isViewerInStream() }) { values ->
                values.any { it == false }
            }
        }
    }.distinctUntilChanged()
}
