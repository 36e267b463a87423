/*
 * Request body that Gson serializes as an account object holding the given email_opt_out flag.
 */
package com.rensavik.android.models.net.request.profile

import com.google.gson.annotations.SerializedName

class AccountSetEmailOptedOutWrapper(isEmailOptedOut : Boolean) {
    class AccountSetEmailOptedOut(@SerializedName("email_opt_out")
                                  var isEmailOptedOut: Boolean)

    val account = AccountSetEmailOptedOut(isEmailOptedOut)
}
