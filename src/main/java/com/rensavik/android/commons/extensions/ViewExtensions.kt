package com.rensavik.android.commons.extensions

import android.view.View

/**
 * Disable the view temporarily for a second, so that no click events are registered.
 */
fun View.disableForASecond() {
    this.isEnabled = false
    // Re-enables after 1000 ms, even if other code disabled the view in the meantime.
    postDelayed({ isEnabled = true }, 1000L)
}
