/*
 * Signed with n, t and s at construction; destination and rt start as empty strings and are
 * mutable.
 */
package com.rensavik.android.models.net.request

class SsoTokensRequest(
        @JvmField
        val n: String,
        @JvmField
        val t: Long,
        @JvmField
        val s: String
) {
    @JvmField
    var destination: String = ""
    @JvmField
    var rt: String = ""
}
