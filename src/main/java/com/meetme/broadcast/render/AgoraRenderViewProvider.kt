/*
 * Wraps another view provider and binds each view it returns to the RTC engine as a local or
 * remote video canvas. getView gets the view from the delegate, binds it unless the same key is
 * already bound to a prepared surface, and adds a release callback. releaseView unbinds the view
 * again. lastPreparedKey and localViewCount carry state between the two calls, and every release
 * clears lastPreparedKey, so the next getView always binds again. Members not overridden here are
 * forwarded to the delegate.
 */
package com.meetme.broadcast.render

import android.view.View

import com.meetme.broadcast.BroadcastUtils.logV

import io.agora.rtc2.Constants
import io.agora.rtc2.Constants.RENDER_MODE_HIDDEN
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

/** An impl of [RenderViewProvider] which wraps another impl and communicates with agora */
class AgoraRenderViewProvider(private val delegate: RenderViewProvider, private val engine: RtcEngine) : RenderViewProvider by delegate {
    /**
     * Key most recently bound to the engine. Any release sets it back to null, so a later getView
     * for the same key binds it again.
     */
    private var lastPreparedKey: ViewKey? = null
    /**
     * Local views handed out and not yet released. The local canvas is only torn down when the
     * last of them is released.
     */
    private var localViewCount = 0

    override fun getView(key: ViewKey): View {
        logV(TAG, "getView key=$key")

        val view = delegate.getView(key)

        // Keep track of how many local views are requested, since multiple views may attempt
        // to render the local frame.
        val isLocal = key is LocalViewKey
        if (isLocal) {
            localViewCount++
        }
        logV(TAG, "getView key=$key, new view=$view, localViewCount=$localViewCount")

        // Skip preparing a view that is already prepared for the same key
        val surfaceView = view as? InternalSurfaceView
        // This is null for views that are not InternalSurfaceView, and null never equals true, so
        // such views are bound on every call.
        val isPrepared = surfaceView?.isPrepared

        // Example: asking twice in a row for RemoteViewKey(5, "c") while the view stays attached
        // skips the second bind. A detach in between resets isPrepared, so the view is bound
        // again.
        if (lastPreparedKey == key && isPrepared == true) {
            logV(TAG, "onPrepareView already prepared, skipping. key=$key, view=$view")
        } else {
            logV(TAG, "onPrepareView key=$key, view=$view")
            lastPreparedKey = key

            // The canvas starts with no view and uses hidden render mode for the key's uid. The
            // view is set below, after a teardown with a null view.
            val vc = VideoCanvas(null, RENDER_MODE_HIDDEN, key.uid)

            if (isLocal) {
                // We need to teardown local rendering regardless if we believe it's still setup.
                vc.view = null
                engine.setupLocalVideo(vc)
                vc.view = view
                engine.setupLocalVideo(vc)
                engine.startPreview(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY)
            } else if (key is RemoteViewKey) {
                // Remote binding is reset in the same way as local: first with a null view, then
                // with the real one.
                vc.view = null
                engine.setupRemoteVideo(vc)
                vc.view = view
                engine.setupRemoteVideo(vc)

                // Remote streams are also set to hidden render mode with automatic mirroring, and
                // their audio is unmuted.
                engine.setRemoteRenderMode(key.uid, RENDER_MODE_HIDDEN, Constants.VIDEO_MIRROR_MODE_AUTO)
                engine.muteRemoteAudioStream(key.uid, false)
            }

            // Only InternalSurfaceView can record that it is prepared; other views are left as
            // they are.
            surfaceView?.isPrepared = true
        }

        // Adds this class's releaseView to the view's release callbacks, so releasing the view
        // also unbinds it from the engine.
        return view.withRelease {
            releaseView(it)
        }
    }

    override fun releaseView(view: View) {
        logV(TAG, "releaseView localViewCount=$localViewCount, view=$view")
        delegate.releaseView(view)

        // Views without a key only get the delegate's release; the engine is not touched.
        val key = view.getViewKey() ?: return
        val vc = VideoCanvas(null, RENDER_MODE_HIDDEN, key.uid)

        val isLocal = key is LocalViewKey
        if (isLocal) {
            // Example: two local views leave the count at 2. Releasing one drops it to 1 and keeps
            // the canvas bound. Releasing the second unbinds the canvas and drops the count to 0.
            if (localViewCount == 1) {
                vc.view = null
                engine.setupLocalVideo(vc)
            }
            localViewCount--
        } else if (key is RemoteViewKey) {
            vc.view = null
            engine.setupRemoteVideo(vc)
        }
        lastPreparedKey = null
    }

    companion object {
        private const val TAG = "AgoraRenderViewProvider"
    }
}
