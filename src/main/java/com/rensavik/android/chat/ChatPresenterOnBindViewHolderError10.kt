/*
 * Error callback from view-holder binding that reports each throwable to Crashlytics.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

internal object ChatPresenterOnBindViewHolderError10 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Crashlytics.logException(e)
    }
}
