/*
 * Wraps a cause, and message uses the cause's localized message, or its toString if that is
 * missing.
 */
package com.rensavik.android.models.net.video

abstract class UserVideoError(val error: Throwable) : Throwable() {
    override val message: String = error.localizedMessage ?: error.toString()
}
