/*
 * Plugin extension point, restricted to the library group, through which each plugin streams
 * whether the current user is a viewer in the stream.
 */
package sns.live.broadcast

import androidx.annotation.RestrictTo
import io.reactivex.Observable
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface BroadcastUserRoleExtension : SnsPluginExtension {
    fun isViewerInStream(): Observable<Boolean>

    object Descriptor : SnsPluginExtensionDescriptor<BroadcastUserRoleExtension>(BroadcastUserRoleExtension::class.java)
}
