package io.wondrous.sns.media

/**
 * Represents some piece of media data that we want to track.
 *
 * The [id] provides a specific identifier for this piece of media.
 * The [url] provides a specific path where this media can be accessed/located.
 */
data class SnsMedia(val id: String, val url: String?)
