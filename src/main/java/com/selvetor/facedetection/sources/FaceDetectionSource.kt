package com.selvetor.facedetection.sources

/**
 * Where the image for face detection comes from: a bitmap, a file or a URL.
 */
interface FaceDetectionSource
