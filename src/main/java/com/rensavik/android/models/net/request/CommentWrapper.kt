/*
 * Wraps a CommentBody under the comment key; sign copies n, s and t from a KeyUtil.Special, and
 * until then they stay null and 0.
 */
package com.rensavik.android.models.net.request

import com.rensavik.android.utils.KeyUtil

open class CommentWrapper(
    @JvmField
    val comment: CommentBody
) {
    @JvmField
    var n: String? = null
    @JvmField
    var s: String? = null
    @JvmField
    var t = 0L

    fun sign(
        special: KeyUtil.Special
    ) {
        s = special.s
        n = special.n
        t = special.t
    }
}
