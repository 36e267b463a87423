/*
 * Wraps a phone number in a nested object, so Gson serializes it as an account field holding
 * phone_number.
 */
package com.rensavik.feature.settings.domain.model.account

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
internal class AccountSetPhoneRequest(
    phone: String,
) {

    private val account: AccountSetPhoneNumber

    init {
        account = AccountSetPhoneNumber(phone)
    }

    /**
     * Its single field is set once, by the outer init.
     */
    @StabilityInferred(parameters = 0)
    class AccountSetPhoneNumber(
        @SerializedName("phone_number")
        private var phone: String,
    )

}
