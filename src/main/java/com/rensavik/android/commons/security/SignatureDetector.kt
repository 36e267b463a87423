/*
 * Checks whether any of the app's signing signatures, hashed with SHA and Base64-encoded, equals a
 * stored value; any exception during the lookup or the hashing yields false.
 */
package com.rensavik.android.commons.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest

object SignatureDetector {

    private var SIGNATURE_VALUE = "ja1ZUdXV3GCW3WapEYq9rd4UZ/0="

    fun checkAppSignature(context: Context) : Boolean {
        try {
            val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            for (signature in packageInfo.signatures) {
                val messageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signature.toByteArray())
                // Base64.DEFAULT appends a line break, so the encoded value is trimmed of
                // whitespace and control characters before the comparison.
                val currentSignature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT)

                //compare signatures
                if (SIGNATURE_VALUE == currentSignature.trim { it <= ' ' }) {
                    return true
                }

            }
        } catch (e: Exception) {
        }

        return false
    }
}
