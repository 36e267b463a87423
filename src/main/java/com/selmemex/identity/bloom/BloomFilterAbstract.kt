/*
 * Sizes a salted membership filter over a bit set from an expected input count and an accuracy
 * value, and tests strings against it. The constructor computes the bit count and the number of
 * hash rounds, then has the subclass build the bit set. exists is true only if every round's bit
 * is set.
 */
package com.selmemex.identity.bloom

import com.selmemex.identity.bloom.encoding.ASCII
import com.selmemex.identity.bloom.internal.KotlinNativeBitSet
import com.selmemex.identity.bloom.internal.hashString
import kotlin.math.absoluteValue
import kotlin.math.ln

abstract class BloomFilterAbstract(
    b_input_size: Int,
    b_accuracy: Double,
    b_salt: String,
    b_creator: String,
    b_metadata: String
) {

    public var filter: KotlinNativeBitSet

    val salt: String

    val size: Int

    val numHashes: Int

    internal abstract fun createFilter(size: Int): KotlinNativeBitSet

    init {
        this.salt = b_salt
        // The bit count is -n*ln(1-accuracy)/ln(2)^2, truncated and then raised to the next
        // multiple of 8, adding 8 when it is already a multiple. For n=100 and accuracy 0.99 this
        // gives 958, then 960.
        this.size =
            (-1 * b_input_size * ln(1 - b_accuracy) / (ln(2.0) * ln(2.0))).toInt().let {
                it + (8 - (it % 8))
            }
        // Integer division runs first: with 960 bits and an input size of 100 this is ln2*9, or 6
        // rounds.
        this.numHashes = (ln(2.0) * (this.size / b_input_size)).toInt().coerceAtLeast(1)
        this.filter = createFilter(this.size)
    }


    fun exists(input: String): Boolean {
        val input_bytes = ASCII(input)
        return (0 until numHashes).all { i ->
            val bitSet = this.filter
            // Round i hashes the input plus salt+i with SHA-256, then hashes that result plus
            // salt+i with MD5. The digest is folded into an Int, which keeps only its low bits,
            // then reduced modulo size.
            val index = (hashString("md5",
                hashString("sha256", input_bytes + ASCII(this.salt + i)
                ) + ASCII(this.salt + i)
            )
                .fold(0) { total, item -> (total shl 8) + item } % size)
                .absoluteValue
            if (index < 0) {
                throw IndexOutOfBoundsException()
            }
            // bits beyond the end of the set read as unset
            if (index < bitSet.size) {
                val (word, bit) = KotlinNativeBitSet.getAsBitCoordinates(index)
                (1L shl bit) and bitSet.bits[word] != 0L
            } else {
                false
            }

        }
    }
}
