package com.rensavik.android.commons.extensions

/**
 * Both functions have empty bodies, so their messages are discarded.
 */
fun debugx(message: String, any: Any? = null) {
}

fun debug(message: String, any: Any? = null) {
}
