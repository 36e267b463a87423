/*
 * Source location and frame rate for a streamed background image.
 */
package com.meetme.broadcast.service

interface ImageOptions {
    val urlOrPath: String
    val fps: Int
}
