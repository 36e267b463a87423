package com.rensavik.android.analytics

import com.rensavik.android.models.net.response.SessionData

object WelcomeEventLogger {

    /**
     * Only new users produce an event; returning logins log nothing.
     */
    fun accountCreated(it: SessionData, accountType: String?) {
        if (it.session.account.isNewUser) {
            accountCreated(it.session.profile.id, accountType)
        }
    }

    /**
     * A null profileId is passed through as it is.
     */
    private fun accountCreated(profileId: Long?, accountType: String?) {
        Analytics.log(
            EventIn.Welcome.AccountCreated(
                // qualified to reach the top-level parameter, not the argument of the same name
                being(com.rensavik.android.analytics.profileId, profileId),
                being("accountType", accountType)
            )
        )
    }
}
