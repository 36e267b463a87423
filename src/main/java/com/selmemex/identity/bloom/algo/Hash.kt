/*
 * Holds the digest bytes that HasherFactory.digest returns.
 */
package com.selmemex.identity.bloom.algo

public class Hash(public val bytes: ByteArray)
