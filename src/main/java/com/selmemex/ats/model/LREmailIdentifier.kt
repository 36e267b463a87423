/*
 * Normalises an email address and derives its three hex hashes when constructed. It then validates
 * the address and compares identifiers by the normalised address alone.
 */
package com.selmemex.ats.model

import com.selmemex.ats.LRError
import com.selmemex.ats.util.HashingHandler.hashString
import java.security.MessageDigest

/**
 * A plain email address. Only its hashes leave the device: the address is trimmed and lower-cased,
 * then hashed with SHA-1, SHA-256 and MD5.
 */
class LREmailIdentifier(email: String) : LRIdentifierData() {

    val email: String = email.trim().lowercase()

    /**
     * If the address is empty after trimming, all three hashes are null and nothing is hashed.
     */
    val sha1: String? = if (this.email.isEmpty()) null else this.email.hashString(MessageDigest.getInstance("SHA-1"))
    val sha256: String? = if (this.email.isEmpty()) null else this.email.hashString(MessageDigest.getInstance("SHA-256"))
    val md5: String? = if (this.email.isEmpty()) null else this.email.hashString(MessageDigest.getInstance("MD5"))

    override fun isValid(): IdentifierValidation = when {
        email.isEmpty() -> IdentifierValidation(false, LRError("Email address is empty."))
        !EMAIL.matches(email) -> IdentifierValidation(false, LRError("Invalid email address: $email"))
        else -> IdentifierValidation(true, null)
    }

    override fun equals(other: Any?): Boolean = other is LREmailIdentifier && other.email == email

    override fun hashCode(): Int = email.hashCode()

    private companion object {
        val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }
}
