/*
 * A Fragment with no members of its own, carrying only the LiveBroadcastViewerMarker type.
 */
package io.wondrous.sns.broadcast.misc

import androidx.fragment.app.Fragment

import sns.live.LiveBroadcastViewerMarker

class BroadcastActiveHeadlessFragment : Fragment(), LiveBroadcastViewerMarker {

    companion object
}
