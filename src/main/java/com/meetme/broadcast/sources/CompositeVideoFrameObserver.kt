package com.meetme.broadcast.sources

import com.meetme.broadcast.BroadcastUtils

import io.agora.base.VideoFrame
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.IVideoFrameObserver

import java.util.concurrent.CopyOnWriteArraySet

/**
 * An internal video frame pipeline that supports providing access to audiences to transform video frames passing
 * into or out of the SDK. Only used internally.
 *
 * This wrapper is helpful when there are multiple IVideoFrameObservers or when there are helper classes involved that
 * will get callbacks when the camera changes or other event occurs.
 */
class CompositeVideoFrameObserver : IVideoFrameObserver, CameraChangeListener {

    /**
     * The copy-on-write set lets callbacks iterate while observers register or unregister; an
     * observer is held only once.
     */
    @JvmField
    val observers = CopyOnWriteArraySet<IVideoFrameObserver>()

    override fun getVideoFormatPreference(): Int {
        return 0
    }

    override fun onPreEncodeVideoFrame(type: Int, frame: VideoFrame?): Boolean {
        // Not implemented
        return false
    }

    /**
     * Only observers that also implement CameraChangeListener are notified.
     */
    override fun onCameraChange(configuration: CameraCapturerConfiguration?) {
        // Dispatch change event to all registered listeners that support it
        observers
                .filter { it is CameraChangeListener }
                .forEach {
                    (it as CameraChangeListener).onCameraChange(configuration)
                }
    }

    override fun onMediaPlayerVideoFrame(frame: VideoFrame?, index: Int): Boolean {
        // TODO Implement proper media player peer
        return false
    }

    fun registerObserver(observer: IVideoFrameObserver) {
        // Observers preferring a format other than this composite's 0 are only logged and are
        // still registered.
        if (observer.videoFormatPreference != 0) {
            BroadcastUtils.logE("VideoFrameObservers", "registered observer has a different video format preference: ${observer.videoFormatPreference}", null)
        }
        // TODO Check for VideoFrameSink support by verifying if any of the callback method are non-default
        observers.add(observer)
        // onRegistered fires even when the observer was already present; likewise onUnregistered
        // fires when it was absent.
        if (observer is Listener) {
            observer.onRegistered()
        }
    }

    fun unregisterObserver(observer: IVideoFrameObserver) {
        observers.remove(observer)
        if (observer is Listener) {
            observer.onUnregistered()
        }
    }

    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame): Boolean {
        // Every observer is called before the results are combined
        val results = observers.map { it.onCaptureVideoFrame(sourceType, videoFrame) }
        // Returns true with no observers; otherwise true if at least one observer returned true.
        return if (results.isEmpty()) {
            // Without observers the frame is passed on
            return true
        } else {
            results.any { it }
        }
    }

    override fun onRenderVideoFrame(uid: String?, type: Int, frame: VideoFrame?): Boolean {
        // Not implemented
        return false
    }

    override fun getObservedFramePosition(): Int {
        return 1
    }

    override fun getVideoFrameProcessMode(): Int {
        return 1
    }

    /**
     * True if any observer applies mirroring; false when there are no observers.
     */
    override fun getMirrorApplied(): Boolean {
        // TODO Determine a better strategy for resolving this
        // Return true if any is true
        return observers.any {
            it.mirrorApplied
        }
    }

    override fun getRotationApplied(): Boolean {
        // TODO Determine a better strategy for resolving this
        // Return true if any is true
        return observers.any {
            it.rotationApplied
        }
    }


    /**
     * Lifecycle callbacks for observers; onRegistered defaults to doing nothing, and
     * onUnregistered must be implemented.
     */
    interface Listener {
        /**
         * Called when the video frame observer has been registered with the composite
         */
        fun onRegistered() {}

        /**
         * Called when the video frame observer has been unregistered from the composite
         */
        fun onUnregistered()
    }
}
