/*
 * Error callback for the report-member click that reports each throwable to Crashlytics.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

internal object ChatPresenterOnReportMemberClickError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Crashlytics.logException(error)
    }
}
