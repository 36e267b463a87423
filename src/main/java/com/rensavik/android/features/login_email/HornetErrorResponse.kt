/*
 * Gson model of an error body: a session holding optional profile error messages and an optional
 * account id.
 */
package com.rensavik.android.features.login_email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HornetErrorResponse(val session: Session) {

    companion object {}

    @Keep
    class Session(val errors: Errors?, @SerializedName("account_id") private val accountId: Long?)

    @Keep
    class Errors(val profile: List<String>?)
}
