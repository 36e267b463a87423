/*
 * A SurfaceView that stores its key as a tag and is placed above other content in z-order. It
 * carries an isPrepared flag, which other code uses to skip binding it again.
 */
package com.meetme.broadcast.render

import android.content.Context
import android.view.SurfaceView
import android.view.View

import com.meetme.broadcast.BroadcastUtils.logD
import com.meetme.broadcast.R

class InternalSurfaceView(context: Context, key: ViewKey) : SurfaceView(context) {
    var isPrepared = false

    init {
        setZOrderOnTop(true)
        setZOrderMediaOverlay(true)
        visibility = View.VISIBLE
        setTag(R.id.broadcast_renderview_key, key)
    }

    override fun onAttachedToWindow() {
        logD("BroadcastUtils", "InternalSurfaceView onAttachedToWindow $this")
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        logD("BroadcastUtils", "InternalSurfaceView onDetachedFromWindow $this")
        // Detaching clears the flag, so a view that is attached again is always bound again.
        isPrepared = false

        super.onDetachedFromWindow()
    }
}
