/*
 * Declares factories for a viewer's remote video view and the local video view, either of which
 * may return null.
 */
package io.wondrous.sns.broadcast

import android.view.View

interface StreamVideoViewProvider {
    fun createViewerRemoteVideoView(viewerUserIntId: Int): View?

    fun createViewerLocalVideoView(): View?
}
