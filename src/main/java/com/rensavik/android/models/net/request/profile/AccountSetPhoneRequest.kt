/*
 * Request body that Gson serializes as an account object carrying the given phone number as
 * phone_number.
 */
package com.rensavik.android.models.net.request.profile

import com.google.gson.annotations.SerializedName

class AccountSetPhoneRequest(phone: String) {
    class AccountSetPhoneNumber(@SerializedName("phone_number")
                                var phone: String)

    var account: AccountSetPhoneNumber = AccountSetPhoneNumber(phone)
}
