/*
 * Hashes trimmed input with SHA-1 and renders the 20-byte digest as 40 lowercase hex characters.
 */
package com.selmemex.ats.util

import java.security.MessageDigest

object HashingHandler {
    internal fun sha1(input: String): String = input.hashString(MessageDigest.getInstance("SHA-1"))

    fun String.hashString(messageDigest: MessageDigest): String {
        val input = this.trim()
        val bytes = messageDigest.digest(input.toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
