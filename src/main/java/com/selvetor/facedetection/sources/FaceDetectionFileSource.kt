/*
 * Declares a FaceDetectionSource built from a java.io.File given at construction.
 */
package com.selvetor.facedetection.sources

import java.io.File

class FaceDetectionFileSource(file: File) : FaceDetectionSource
