/*
 * Wraps a public-profile flag so Gson writes it nested under "account"; passing true yields
 * {"account":{"public":true}}.
 */
package com.rensavik.feature.settings.domain.model.privacy

import com.google.gson.annotations.SerializedName

class PrivacyPublicAccountUpdateWrapper(isPublic: Boolean) {
    @SerializedName("account")
    private var account: PrivacyPublicAccountUpdate

    init {
        account = PrivacyPublicAccountUpdate(isPublic)
    }

    class PrivacyPublicAccountUpdate(
        @SerializedName("public") private var isPublic: Boolean
    )
}
