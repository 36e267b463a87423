package com.rensavik.commons.extensions

import android.view.View

/**
 * A short press feedback: the view shrinks a little and springs back.
 */
fun View.clickAnim() {
    animate().cancel()
    animate()
        .scaleX(0.92f)
        .scaleY(0.92f)
        .setDuration(80)
        .withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(120).start()
        }
        .start()
}

/**
 * Sets a click action that plays [clickAnim] first.
 */
fun View.setOnClick(action: () -> Unit) {
    setOnClickListener {
        it.clickAnim()
        action()
    }
}

/**
 * Sets a click action that plays [clickAnim] and ignores further taps for [debounceMillis]
 * after each one, so a double tap runs it once.
 */
fun View.setOnClickAction(debounceMillis: Long = 500, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= debounceMillis) {
            lastClick = now
            it.clickAnim()
            action()
        }
    }
}
