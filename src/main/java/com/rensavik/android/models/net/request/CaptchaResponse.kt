/*
 * Carries a reCaptcha token under the g-recaptcha-response key, plus n, s and t fields that sign
 * copies from a KeyUtil.Special; t stays 0 until sign is called.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.KeyUtil

class CaptchaResponse(
        @JvmField
        @SerializedName("g-recaptcha-response")
        val token: String // reCaptcha verification token
) {
    @JvmField
    var n: String? = null
    @JvmField
    var s: String? = null
    @JvmField
    var t: Long = 0L

    fun sign(special: KeyUtil.Special) {
        s = special.s
        n = special.n
        t = special.t
    }
}
