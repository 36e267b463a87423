/*
 * A distinct Exception type, so callers can catch this case on its own.
 */
package com.selvetor.facedetection.exceptions

class FaceProminenceException(override val message: String?) : Exception(message)
