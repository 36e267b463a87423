/*
 * Builds the sign-up body: email and password are not stored at top level but nested as account,
 * next to the signature, nonce, timestamp and reCaptcha token keys.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName

class CreateAccountRequest(
        email: String,
        password: String,
        @JvmField
        @SerializedName("s")
        val s: String, // request signature (see KeyUtil.class)
        @JvmField
        @SerializedName("n")
        val n: String, // request nonce (see KeyUtil.class)
        @JvmField
        @SerializedName("t")
        val t: Long, // request timestamp (see KeyUtil.class)
        @JvmField
        @SerializedName("g-recaptcha-response")
        val captcha: String // reCaptcha verification token
) {
    @JvmField
    val account: AccountInfo

    /**
     * Account object inside the request; the password is sent twice, once as password and once as
     * password_confirmation, because init copies it.
     */
    class AccountInfo(
            @JvmField
            val email: String,
            @JvmField
            val password: String
    ) {
        @JvmField
        @SerializedName("password_confirmation")
        val passwordConfirmation: String

        init {
            this.passwordConfirmation = password
        }
    }

    init {
        this.account = AccountInfo(email, password)
    }
}
