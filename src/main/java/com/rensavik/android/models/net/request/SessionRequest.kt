/*
 * Request body built for Gson: the constructor wraps id, secret and provider in a nested Session,
 * and token is written under the "g-recaptcha-response" key.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName

class SessionRequest(id: String?, secret: String?, provider: String, @JvmField @SerializedName("g-recaptcha-response") val token: String = "", val s: String? = null, val n: String? = null, val t: Long = 0) {
    /**
     * Gson writes this private field as a nested session object, and getSession returns the same
     * instance.
     */
    private val session = Session(id, secret, provider)

    fun getSession() = session

    class Session(
            var id: String?,
            var secret: String?,
            var provider: String
    )

    companion object {
        const val LOGIN_UDID = "UDID"
        const val LOGIN_FACEBOOK = "Facebook"
        const val LOGIN_GOOGLE = "Google"
        const val LOGIN_EMAIL = "Hornet"
    }
}
