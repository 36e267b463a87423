/*
 * Hashes input with MD5 or SHA-256 chosen by a lowercase name, throwing for any other name.
 */
package com.selmemex.identity.bloom.internal

import com.selmemex.identity.bloom.algo.MD5
import com.selmemex.identity.bloom.algo.SHA256

internal fun hashString(type: String, input: ByteArray) = when(type) {
    "md5"     -> MD5.digest(input).bytes
    "sha256"  -> SHA256.digest(input).bytes
    else -> throw Exception("Invalid hash type...")
}
