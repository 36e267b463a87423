/*
 * Runs a one-shot hash. It creates a fresh Hasher, streams the input through its chunk buffer and
 * feeds each full chunk to coreUpdate. It then pushes the hasher's padding through, writes
 * digestSize bytes and resets the hasher.
 */
package com.selmemex.identity.bloom.algo

public open class HasherFactory(public val create: () -> Hasher) {
    public fun digest(input: ByteArray): Hash {
        val hasher = create()

        // write(input)
        run {
            var i = 0
            val inputSize = input.size
            val chunk = hasher.chunk
            val chunkSize = hasher.chunkSize
            while (i < inputSize) {
                val writtenInChunk = hasher.writtenInChunk
                val missingInChunk = chunkSize - writtenInChunk
                // This copies the smaller of the chunk's free space and the remaining input. With
                // chunkSize 64 and 100 input bytes, 64 bytes go first, then 36.
                val copySize = if (missingInChunk >= inputSize - i) inputSize - i else missingInChunk
                input.copyInto(chunk, writtenInChunk, i, i + copySize)
                i += copySize

                hasher.writtenInChunk = hasher.writtenInChunk + copySize
                if (hasher.writtenInChunk >= chunkSize) {
                    // copySize never exceeds the free space, so this subtraction always brings the
                    // count back to zero.
                    hasher.writtenInChunk = hasher.writtenInChunk - chunkSize
                    hasher.coreUpdate(chunk)
                }
            }
            hasher.totalWritten += inputSize
        }
        val totalWritten = hasher.totalWritten

        // digest()
        val target = ByteArray(hasher.digestSize)

        // padding
        run {
            // Padding is requested only after all input is counted, because its content depends on
            // the total byte count.
            val padding = hasher.corePadding(totalWritten)

            var i = 0
            val paddingSize = padding.size
            val chunk = hasher.chunk
            val chunkSize = hasher.chunkSize
            while (i < paddingSize) {
                val writtenInChunk = hasher.writtenInChunk
                val missingInChunk = (chunkSize - writtenInChunk)
                // Padding is copied a whole chunk's free space at a time. The bytes already held
                // plus the padding must therefore fill whole chunks, or copyInto throws. For
                // example, 36 held bytes plus 28 padding bytes fill one 64-byte chunk.
                val copySize = missingInChunk
                padding.copyInto(chunk, writtenInChunk, i, i + copySize)
                i += copySize
                hasher.coreUpdate(chunk)
                hasher.writtenInChunk = 0
            }
        }
        hasher.coreDigest(target)
        // The reset follows coreDigest, so the result is read before the hasher's state is
        // cleared.
        hasher.coreReset()
        return Hash(target)
    }
}
