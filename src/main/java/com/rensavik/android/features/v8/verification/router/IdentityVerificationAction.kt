/*
 * Wraps opening identity verification as an action: running it asks the router to open that screen
 * with a fixed source label and null.
 */
package com.rensavik.android.features.v8.verification.router

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.Action

class IdentityVerificationAction(
    val router: Router,
    memberId: Long = SimpleDi.client()?.profileId ?: 0L
) : Action {
    override fun run() {
        router.openIdentityVerification("deeplink_unlock_verification", null)
    }
}
