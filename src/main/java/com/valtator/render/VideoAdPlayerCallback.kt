/*
 * Declares the callbacks a listener implements to follow a video ad. Load, error, play, pause,
 * resume, volume, buffering, end and not-ready notifications each carry the VastDocument, while
 * progress updates carry only a position and a duration.
 */
package com.valtator.render

public interface VideoAdPlayerCallback {
    public fun onLoaded(vastDocument: VastDocument): Unit
    public fun onError(vastDocument: VastDocument, error: VastError): Unit
    public fun onVolumeChanged(vastDocument: VastDocument): Unit
    public fun onEnded(vastDocument: VastDocument): Unit
    public fun onPause(vastDocument: VastDocument): Unit
    public fun onResume(vastDocument: VastDocument): Unit
    public fun onPlay(vastDocument: VastDocument): Unit
    public fun onProgressUpdate(position: Long, duration: Long): Unit
    public fun onAdNotReady(vastDocument: VastDocument): Unit
    public fun onBuffering(vastDocument: VastDocument): Unit
}
