/*
 * Declares a FaceDetectionSource built from a Bitmap given to its constructor.
 */
package com.selvetor.facedetection.sources

import android.graphics.Bitmap

class FaceDetectionBitmapSource(image: Bitmap) : FaceDetectionSource
