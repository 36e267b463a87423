/*
 * Rotates an Int right by bits, wrapping the shifted-out low bits to the top.
 */
package com.selmemex.identity.bloom.internal

internal fun rotateRight(x: Int, bits: Int): Int {
  return (x shl 32 - bits) or (x ushr bits)
}
