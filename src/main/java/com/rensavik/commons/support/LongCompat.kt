package com.rensavik.commons.support

/**
 * Unsigned 64-bit conversions for ids the server sends as unsigned decimal text.
 */
object LongCompat {

    /** Reads "0".."18446744073709551615"; throws NumberFormatException for anything else. */
    @JvmStatic
    fun parseUnsignedLong(value: String): Long = java.lang.Long.parseUnsignedLong(value)

    /** The value read as unsigned, e.g. -1 gives "18446744073709551615". */
    @JvmStatic
    fun toUnsignedString(value: Long): String = java.lang.Long.toUnsignedString(value)
}
