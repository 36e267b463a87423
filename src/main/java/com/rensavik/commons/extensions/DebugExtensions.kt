package com.rensavik.commons.extensions

import android.util.Log

/**
 * Logs only when enable is true. A null message logs just the class prefix.
 */
fun Any.debug(message: Any?, enable: Boolean) {
    if (enable) {
        val line = "[${this.javaClass.simpleName}]"
        Log.d("i-class", "$line ${message ?: ""}")
    }
}
