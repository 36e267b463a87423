/*
 * Concrete filter backed by a KotlinNativeBitSet. The secondary constructor first sizes the filter
 * from inputSize and accuracy. It then replaces the bit set with one rebuilt from a byte array,
 * where bit j of byte i goes to index i*8+j.
 */
package com.selmemex.identity.bloom

import com.selmemex.identity.bloom.internal.KotlinNativeBitSet

class BloomFilterActual(
    b_input_size: Int,
    b_accuracy: Double,
    b_salt: String,
    b_creator: String,
    b_metadata: String
) : BloomFilterAbstract(
    b_input_size,
    b_accuracy,
    b_salt,
    b_creator,
    b_metadata
) {

    override fun createFilter(size: Int): KotlinNativeBitSet {
        return KotlinNativeBitSet(size)
    }

    /**
     * Delegates to the bit set's own text form.
     */
    override fun toString(): String {
        return this.filter.toString()
    }

    constructor(
        filter: ByteArray,
        salt: String,
        inputSize: Int,
        accuracy: Double
    ) : this(inputSize, accuracy, salt, "", "") {
        // The fold carries the bit set being filled together with the index of the current byte.
        // Only the bit set is kept at the end.
        this.filter = filter.fold(KotlinNativeBitSet(filter.size * 8) to 0) { (acc, i), item ->
            acc.apply {
                for (j in 0 until 8) {
                    // Shifting left by j and masking 0x80 tests the byte's bit 7-j, so j=0 reads
                    // the top bit. For example, 0b01000000 with j=1 gives true.
                    val value = (item.toInt() shl j) and (0b10000000) != 0
                    val index = i * 8 + j
                    if (index < 0) {
                        throw IndexOutOfBoundsException()
                    }
                    if (index >= size) {
                        // grow the set to hold the index and clear the bits past its new end
                        size = index + 1
                        if (index / 64 >= bits.size) {
                            // This grows the word array to (index+64)/64 words. Index 64, for
                            // example, needs 2 words.
                            bits = bits.copyOf((index + 64) / 64)
                        }
                        val (lastWord, lastBit) = KotlinNativeBitSet.getAsBitCoordinates(size - 1)
                        var lastMask = 0L
                        // This runs lastBit+1 times, leaving exactly the low lastBit+1 bits set.
                        for (k in 0..lastBit) {
                            lastMask = (lastMask shl 1) or 1L
                        }
                        bits[bits.lastIndex] = bits[bits.lastIndex] and lastMask
                        for (k in lastWord + 1 until bits.size) {
                            bits[k] = 0L
                        }
                    }
                    val (word, bit) = KotlinNativeBitSet.getAsBitCoordinates(index)
                    val mask = 1L shl bit
                    // Every bit is written explicitly, set or cleared, so earlier contents of the
                    // word never leak into the result.
                    bits[word] = if (value) mask or bits[word] else mask.inv() and bits[word]
                }
            } to (i + 1)
        }.first
    }



}
