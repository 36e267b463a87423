package com.rensavik.android.commons.extensions

/**
 * Both functions have empty bodies, so their messages are discarded.
 */
fun debugx(message: String, any: Any? = null) {
}

fun debug(message: String, any: Any? = null) {
}

/**
 * Receiver form: `"message".debug(this)` or `view.debug("message")`. Logs the receiver and the
 * other value at debug level, under the class name of whichever of the two is not a String.
 */
fun Any?.debug(any: Any? = null) {
    val (message, owner) = if (this is String || any !is String) this to any else any to this
    val tag = owner?.javaClass?.simpleName?.takeIf { it.isNotEmpty() } ?: "debug"
    android.util.Log.d(tag, message.toString())
}
