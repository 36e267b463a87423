/*
 * Packs bits into 64-bit words and offers equality, hashing, a forward search for set bits, and a
 * listing of set indices built from that search.
 */
package com.selmemex.identity.bloom.internal

import kotlin.math.min

private const val LONG_BITWIDTH = 64

internal class KotlinNativeBitSet(size: Int = 64) {
  /**
   * Word count rounds up: size 65 gives 2 longs, size 0 gives none.
   */
  private var bits: LongArray = LongArray((size + LONG_BITWIDTH - 1) / LONG_BITWIDTH)
  private var size: Int = size

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is KotlinNativeBitSet) return false
    var i = 0
    while (i < min(bits.size, other.bits.size)) {
      if (bits[i] != other.bits[i]) {
        return false
      }
      i++
    }
    // Words past the shorter array must be zero, so sets of different sizes with the same set bits
    // compare equal.
    val longer = if (bits.size > other.bits.size) bits else other.bits
    while (i < longer.size) {
      if (longer[i] != 0L) {
        return false
      }
      i++
    }
    return true
  }

  override fun hashCode(): Int {
    // Zero words add nothing, keeping hashes equal for sets that equals treats as equal.
    var h: Long = 1234
    val indices = bits.indices
    for (i in indices.reversed()) {
      h = h xor (bits[i] * (i + 1))
    }
    return ((h shr 32) xor h).toInt()
  }

  fun nextSetBit(from: Int): Int {
    if (from < 0) throw IndexOutOfBoundsException()

    // For from 70, the coordinates are word 1, bit 6; a from at or past size returns -1 without
    // reading bits.
    val (i, j) = getAsBitCoordinates(from)
    if (from < size) {
      var word = bits[i]

      for (k in j..LONG_BITWIDTH - 1) {
        if (word and (1L shl k) != 0L) return i * LONG_BITWIDTH + k
      }

      for (m in i + 1..bits.lastIndex) {
        word = bits[m]
        for (n in 0..LONG_BITWIDTH-1) {
          if (word and (1L shl n) != 0L) return m * LONG_BITWIDTH + n
        }
      }

      return -1
    }
    return -1
  }

  override fun toString(): String = buildString {
    append("[")
    // Set bits 3 and 7 print as [3|7]; an empty set prints [].
    var i = nextSetBit(0)
    var separator = true
    while (i != -1) {
      if (separator) {
        separator = false
      } else {
        append('|')
      }
      append(i)
      i = nextSetBit(i+1)
    }
    append(']')
  }

  companion object {
    private fun getAsBitCoordinates(n: Int) = Pair(n / LONG_BITWIDTH, n % LONG_BITWIDTH)
  }
}
