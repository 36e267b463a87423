package com.selmemex.identity.bloom.algo

public open class HasherFactory(public val create: () -> Hasher) {
    public fun digest(input: ByteArray): Hash {
        // A fresh hasher for every call means no state is carried between inputs.
        val hasher = create()

        // write(input)
        run {
            var i = 0
            val l = input.size
            val cs = hasher.chunk
            val chunkSize = hasher.chunkSize
            while (i < l) {
                val wic = hasher.writtenInChunk
                val missingInChunk = chunkSize - wic
                // Copies no more than the room left in the chunk. A full chunk is hashed and the
                // counter returns to zero.
                val copySize = if (missingInChunk >= l - i) l - i else missingInChunk
                input.copyInto(cs, wic, i, i + copySize)
                i += copySize

                hasher.writtenInChunk = hasher.writtenInChunk + copySize
                if (hasher.writtenInChunk >= chunkSize) {
                    hasher.writtenInChunk = hasher.writtenInChunk - chunkSize
                    hasher.coreUpdate(cs)
                }
            }
            // Counted once after the loop, so empty input leaves it at zero.
            hasher.totalWritten += l
        }
        val totalWritten = hasher.totalWritten

        // digest()
        val target = ByteArray(hasher.digestSize)

        // padding
        run {
            val padding = hasher.corePadding(totalWritten)

            var i = 0
            val l1 = padding.size
            val cs = hasher.chunk
            val chunkSize1 = hasher.chunkSize
            while (i < l1) {
                val wic1 = hasher.writtenInChunk
                val missingInChunk1 = (chunkSize1 - wic1)
                // Always fills the whole remaining chunk. The padding must end exactly on a chunk
                // boundary or copyInto throws. For example, with chunkSize 64 and 10 bytes
                // written, it must be 54 or 118 bytes.
                val copySize = missingInChunk1
                padding.copyInto(cs, wic1, i, i + copySize)
                i += copySize
                hasher.coreUpdate(cs)
                hasher.writtenInChunk = 0
            }
        }
        hasher.coreDigest(target)
        hasher.coreReset()
        return Hash(target)
    }
}
