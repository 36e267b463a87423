/*
 * Singleton (Throwable) -> Unit callback, passable wherever an error-handler lambda is expected.
 */
package com.rensavik.android.chat

internal object ChatPresenterDeleteHighlightedMessageError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors are ignored.
    }
}
