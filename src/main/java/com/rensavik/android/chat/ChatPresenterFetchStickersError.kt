/*
 * Error callback for fetching stickers that reports each received throwable to Crashlytics.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

internal object ChatPresenterFetchStickersError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Crashlytics.logException(error)
    }
}
