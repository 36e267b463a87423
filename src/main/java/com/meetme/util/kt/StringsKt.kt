/*
 * Base64-encodes the string's bytes in the given charset. trim removes only the outer whitespace,
 * such as the newline that DEFAULT appends at the end.
 */
@file:JvmName("StringsKt")

package com.meetme.util.kt

import android.util.Base64
import java.nio.charset.Charset

fun String.toBase64(charset: Charset = Charset.defaultCharset()): String {
    val bytes = toByteArray(charset)
    return Base64.encodeToString(bytes, Base64.DEFAULT).trim()
}
