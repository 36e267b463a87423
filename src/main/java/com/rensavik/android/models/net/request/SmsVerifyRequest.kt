/*
 * Sends an SMS verification code under the verification-code key.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName

class SmsVerifyRequest(
        @JvmField
        @SerializedName("verification-code")
        val code: String
)
