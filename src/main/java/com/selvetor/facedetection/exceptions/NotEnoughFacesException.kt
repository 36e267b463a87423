/*
 * A separate Exception type whose message comes from a nullable constructor property.
 */
package com.selvetor.facedetection.exceptions

class NotEnoughFacesException(override val message: String?) : Exception(message)
