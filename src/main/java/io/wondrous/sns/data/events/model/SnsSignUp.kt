/*
 * Event body for a sign-up, carrying a sign-up method and a device id, both nullable.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsSignUp(
    @SerializedName("method")
    val signUpMethod: String? = SnsSignUp.METHOD_EMAIL,

    @SerializedName("device_id")
    val deviceId: String? = null
) : TmgEventBody(schema) {
    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_sign_up"
        /**
         * Default for signUpMethod when a caller omits it; passing null explicitly still yields
         * null rather than "email".
         */
        private const val METHOD_EMAIL = "email"
        private val schema = TmgEventSchema(EVENT_NAME, 2)
    }
}
