/*
 * A like or unlike flag; sign copies n, s and t from a KeyUtil.Special, and t, though nullable,
 * starts at 0.
 */
package com.rensavik.android.models.net.request

import com.rensavik.android.utils.KeyUtil

class ContentLike(
        @JvmField
        val like: Boolean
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
