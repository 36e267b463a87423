/*
 * Holds an email's SHA-1, SHA-256 and MD5 hashes as an LRIdentifierData, trimming each value on
 * construction. Equality and hash codes use all three values. isValid fails when every hash is
 * null or empty. Otherwise it checks each non-empty hash with its HashType's isValid and names any
 * rejected ones in the error message.
 */
package com.selmemex.ats.model

import com.selmemex.ats.LRError

class LRHashedEmailIdentifier : LRIdentifierData {

    var sha1: String? = ""
    var sha256: String? = ""
    var md5: String? = ""

    /**
     * sha1 and md5 keep their empty-string defaults here.
     */
    constructor(sha256: String) : super() {
        this.sha256 = sha256.trim()
    }

    constructor(
        sha256: String? = "",
        sha1: String? = "",
        md5: String? = ""
    ) : super() {
        // Null arguments stay null instead of becoming empty strings.
        this.sha1 = sha1?.trim()
        this.sha256 = sha256?.trim()
        this.md5 = md5?.trim()
    }

    override fun equals(other: Any?): Boolean =
        if (other is LRHashedEmailIdentifier) {
            this.sha1 == other.sha1 && this.sha256 == other.sha256 && this.md5 == other.md5
        } else {
            false
        }

    /**
     * Covers the same three fields that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int = listOf(sha1, sha256, md5).hashCode()

    override fun isValid(): IdentifierValidation {
        val hashMap = mapOf(
            HashType.SHA1 to sha1,
            HashType.SHA256 to sha256,
            HashType.MD5 to md5
        )
        // Check for empty hash values.
        hashMap.values.all { it.isNullOrEmpty() }
            .let { allEmpty ->
                if (allEmpty) {
                    return IdentifierValidation(
                        isValid = false,
                        error = LRError("All Hash value(s) are empty or null")
                    )
                }
            }

        // Validate hashing algo.
        val invalidHashes = hashMap.filter { (key, value) ->
            !value.isNullOrEmpty() && !key.isValid(value)
        }
        if (invalidHashes.isEmpty()) return IdentifierValidation(true, null)
        val invalidHashTypes = invalidHashes.map { "${it.key.title} (${it.value})" }
        // Two entries join as "A & B", and three as "A, B and C".
        val hashStr = when {
            invalidHashTypes.size <= 2 -> invalidHashTypes.joinToString(" & ")
            else -> invalidHashTypes.dropLast(1).joinToString(", ") + " and " + invalidHashTypes.last()
        }

        return IdentifierValidation(
            isValid = false,
            error = LRError("Invalid $hashStr hash values.")
        )
    }
}
