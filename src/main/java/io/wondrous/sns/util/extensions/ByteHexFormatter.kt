/*
 * Formats a byte as two lowercase hex digits; negative bytes give 80 to ff.
 */
package io.wondrous.sns.util.extensions

private class ByteHexFormatter : (Byte) -> String {
    override fun invoke(value: Byte): String = "%02x".format(value)
}
