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

/** Call form of [Any.debug]: logs [message] under [any]'s class name when [enable] is true. */
@JvmName("debugOf")
fun debug(any: Any?, message: Any?, enable: Boolean) {
    (any ?: "null").debug(message, enable)
}
