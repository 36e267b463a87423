package com.selmemex.ats.model

/**
 * Hash algorithms an identifier may be given in, with the length of their lowercase or uppercase
 * hex digest.
 */
internal enum class HashType(val title: String, private val hexLength: Int) {
    SHA1("SHA-1", 40),
    SHA256("SHA-256", 64),
    MD5("MD5", 32);

    /** True when [value] is a hex digest of this algorithm's length. */
    fun isValid(value: String?): Boolean =
        value != null && value.length == hexLength && value.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
}
