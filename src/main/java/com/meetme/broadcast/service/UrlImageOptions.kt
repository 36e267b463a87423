/*
 * Image options backed by a URI; urlOrPath is its string form, and fps defaults to 1.
 */
package com.meetme.broadcast.service

import java.net.URI

data class UrlImageOptions(
    val url: URI,
    override val fps: Int = 1
) : ImageOptions {

    override val urlOrPath: String get() = url.toString()
}
