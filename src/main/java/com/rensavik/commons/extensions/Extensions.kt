/*
 * Runs a function on the main thread after a delay.
 */
package com.rensavik.commons.extensions

import android.os.Handler
import android.os.Looper

fun postDelayed(function: () -> Unit, delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed(function, delayMillis)
}
