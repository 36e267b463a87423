/*
 * Request whose JSON nests the phone under account.phone_number; account is built from phone once,
 * at construction.
 */
package com.rensavik.commons.net.verification

import com.squareup.moshi.Json

data class SetPhoneRequest (val phone: String) {
    @Json(name = "account")
    var account = AccountSetPhoneNumber(phone)
        private set

    data class AccountSetPhoneNumber(@Json(name = "phone_number") val phoneNumber: String)
}
