/*
 * An Exception subclass with its message passed straight to the base constructor.
 */
package com.selvetor.facedetection.exceptions

class TooManyFacesException(override val message: String?) : Exception(message)
