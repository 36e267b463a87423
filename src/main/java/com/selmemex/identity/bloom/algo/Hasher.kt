/*
 * Shared state for chunk-based hashes: a chunk buffer, its fill count and a running byte total,
 * plus hooks HasherFactory.digest calls.
 */
package com.selmemex.identity.bloom.algo

public abstract class Hasher(public val chunkSize: Int, public val digestSize: Int) {
    public val chunk: ByteArray = ByteArray(chunkSize)
    public var writtenInChunk: Int = 0
    public var totalWritten: Long = 0

    public abstract fun coreReset()
    public abstract fun coreUpdate(chunk: ByteArray)
    public abstract fun coreDigest(target: ByteArray)
    public abstract fun corePadding(totalWritten: Long): ByteArray
}
