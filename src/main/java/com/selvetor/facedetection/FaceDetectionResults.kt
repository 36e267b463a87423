/*
 * Carries a list of detected faces alongside a nullable Throwable describing failure.
 */
package com.selvetor.facedetection

data class FaceDetectionResults(val faces: List<DetectedFace>, val error: Throwable?)
