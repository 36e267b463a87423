/*
 * Nests a ContentLike under reaction with its own n, s and t; signing the wrapper does not sign
 * the inner ContentLike.
 */
package com.rensavik.android.models.net.request

import com.rensavik.android.utils.KeyUtil

class ContentLikeWrapper(
        @JvmField
        val reaction: ContentLike
) {
    @JvmField
    var n: String? = null
    @JvmField
    var s: String? = null
    @JvmField
    var t: Long? = 0L

    fun sign(special: KeyUtil.Special) {
        s = special.s
        n = special.n
        t = special.t
    }
}
