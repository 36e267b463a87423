/*
 * Delete-account request body that by default nests the given password, which may be null, under
 * account as existing_password_confirmation.
 */
package com.rensavik.android.models.net.request.profile

import com.google.gson.annotations.SerializedName

class DeleteAccountRequest(password: String?,
                           @SerializedName("account")
                           val account: Account = Account(password)) {
    class Account(@SerializedName("existing_password_confirmation") val password: String?)
}
