/*
 * Converts a FaceUnity detection event into a FaceDetectionEvent with the same image size and one
 * FaceInfo per face.
 */
package com.meetme.broadcast.service

import com.faceunity.FuFaceDetectionEvent
import com.meetme.broadcast.event.FaceDetectionEvent
import kotlin.jvm.internal.Lambda

internal object StreamingViewModelFaceEventsMapper :
        Lambda<FaceDetectionEvent>(1),
        (FuFaceDetectionEvent) -> FaceDetectionEvent {
    override fun invoke(event: FuFaceDetectionEvent): FaceDetectionEvent =
        FaceDetectionEvent(event.imageWidth, event.imageHeight, event.faces.map {
            // toInt truncates, so 12.9 becomes 12; percent is copied as is and the last field is
            // always 0.
            FaceDetectionEvent.FaceInfo(
                    it.x.toInt(), it.y.toInt(), it.width.toInt(),
                    it.height.toInt(), it.percent, 0)
        })
}
