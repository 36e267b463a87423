/*
 * Declares a FaceDetectionSource built from a URL string, keeping its SnsImageLoader public.
 */
package com.selvetor.facedetection.sources

import io.wondrous.sns.SnsImageLoader

class FaceDetectionUrlSource(
    val imageLoader: SnsImageLoader,
    url: String
) : FaceDetectionSource
