/*
 * Callback for a new camera capture configuration, which may be null.
 */
package com.meetme.broadcast.sources

import io.agora.rtc2.video.CameraCapturerConfiguration

interface CameraChangeListener {

    fun onCameraChange(configuration: CameraCapturerConfiguration?)
}
