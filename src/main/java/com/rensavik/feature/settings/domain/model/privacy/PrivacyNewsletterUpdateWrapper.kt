/*
 * Wraps a single email opt-out flag so Gson writes it nested under "account", e.g.
 * {"account":{"email_opt_out":true}}.
 */
package com.rensavik.feature.settings.domain.model.privacy

import com.google.gson.annotations.SerializedName

class PrivacyNewsletterUpdateWrapper(isNewsletterOptedOut: Boolean) {
    @SerializedName("account")
    private val account: PrivacyNewsletterUpdate = PrivacyNewsletterUpdate(isNewsletterOptedOut)

    class PrivacyNewsletterUpdate(
        @SerializedName("email_opt_out") private var isEmailOptedOut: Boolean
    )
}
