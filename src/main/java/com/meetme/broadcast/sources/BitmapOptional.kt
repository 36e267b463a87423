/*
 * Wraps a nullable Bitmap so it can travel through RxJava streams, which reject nulls; EMPTY
 * carries none.
 */
package com.meetme.broadcast.sources

import android.graphics.Bitmap

class BitmapOptional(@JvmField val value: Bitmap? = null) {

    companion object {
        @JvmField
        val EMPTY = BitmapOptional()
    }
}
