/*
 * An Exception subclass exposing its constructor message through an overridden nullable property.
 */
package com.selvetor.facedetection.exceptions

class InvalidImageException(override val message: String?) : Exception(message)
