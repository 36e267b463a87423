package com.rensavik.android.models.net.auth

import com.rensavik.android.utils.KeyUtil

/**
 * [SignableModel] abstract class to be used in API requests which will require sending an array of information along with a signature attached
 *
 */
abstract class SignableModel {

    /**
     * n and s stay null and t stays 0 until sign is called.
     */
    @JvmField
    var n: String? = null
    @JvmField
    var s: String? = null
    @JvmField
    var t: Long? = 0

    /**
     * Applies a [KeyUtil.Special] response to the [SignableModel] for transport through the API
     *
     * @param special Signature data to apply
     */
    fun sign(special: KeyUtil.Special) {
        // All three parts are copied together so s, n and t always come from the same Special.
        s = special.s
        n = special.n
        t = special.t
    }
}
