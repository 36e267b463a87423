/*
 * Builds the delete-account body: the password goes into a nested Account, keyed
 * existing_password_confirmation.
 */
package com.rensavik.feature.settings.domain.model.account

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
class DeleteAccountRequest(
    password: String?,
    @SerializedName("account")
    @JvmField
    val account: Account = Account(password),
) {

    /**
     * A null password stays null, and by default Gson leaves null fields out.
     */
    @StabilityInferred(parameters = 1)
    class Account(
        @SerializedName("existing_password_confirmation")
        @JvmField
        val password: String?,
    )

}
