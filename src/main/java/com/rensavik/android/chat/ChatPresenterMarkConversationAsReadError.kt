/*
 * Error callback for marking a conversation as read, which sends each throwable to Crashlytics.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

internal object ChatPresenterMarkConversationAsReadError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Crashlytics.logException(e)
    }
}
