/*
 * Error callback for loading messages that reports each throwable to Crashlytics without notifying
 * the view.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

internal object ChatPresenterGetMessagesError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Crashlytics.logException(error)
    }
}
