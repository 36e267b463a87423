/*
 * Turns a string into an MD5 hex name that is always 32 characters long.
 */
package io.wondrous.sns.util

import java.math.BigInteger
import java.security.MessageDigest

object HashGeneratorUtils {
    private val md5 by lazy { MessageDigest.getInstance("MD5") }

    fun generateMd5Name(name: String) =
        BigInteger(1, md5.digest(name.toByteArray())).toString(16).padStart(32, '0')
}
