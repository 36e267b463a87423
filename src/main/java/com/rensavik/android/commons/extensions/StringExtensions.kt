/*
 * Builds URLs by appending query parameters, adds an https prefix and trims blank characters.
 */
package com.rensavik.android.commons.extensions

import android.content.Context

import com.rensavik.android.commons.clientLanguage
import com.rensavik.android.commons.clientProfileId

/**
 * Needs a "?" followed by text containing "=", e.g. "a?b=c" matches but "a?b" does not, so "a?b"
 * gets a second '?'.
 */
val String.hasUrlParams
    get() = Regex("""\?.+=.+""").containsMatchIn(this)


val String.appendVersionUrlParam: String
    get() = this.appendUrlParam("av", "7.0.7")

fun String.appendOtpUrlParam(token: String): String {
    return this.appendUrlParam("otp", token)
}

val String.prependHttp: String
    get() {
        if (!this.startsWith("http") && !this.startsWith("hrnt")) {
            return "https://$this"
        }
        return this
    }

fun String.appendUrlParam(key: String, value: Any?): String {
    // Key and value are appended without encoding, e.g. "a?b=c" with ("k","v") gives "a?b=c&k=v";
    // a null value is appended as an empty one ("k=").
    val urlParamSign = if (this.hasUrlParams) '&' else '?'
    return StringBuilder()
        .append(this).append(urlParamSign)
        .append(key).append('=').append(value?.toString().orEmpty())
        .toString()
}


fun String.appendLanguage(context: Context) =
    appendUrlParam("lang", clientLanguage(context))

fun String.appendProfileId(context: Context) =
    appendUrlParam("pid", clientProfileId(context))

/**
 * Trim spaces from the string
 */
val String.trimSpaces: String
    get() {
        val s = this
        var startFound = false
        var firstIndex = 0
        var lastIndex = s.length - 1

        // first skip leading blanks, then trailing ones
        while (firstIndex <= lastIndex) {
            val char = if (!startFound) {
                s[firstIndex]
            } else {
                s[lastIndex]
            }
            // Any character at or below a space, control characters included, counts as blank.
            val blank = char <= ' '
            if (!startFound) {
                if (!blank) {
                    startFound = true
                } else {
                    firstIndex++
                }
            } else {
                if (!blank) {
                    break
                } else {
                    lastIndex--
                }
            }
        }

        // For "  ab " the indexes end at 2 and 3, giving "ab", and an all-blank string gives "".
        return s.subSequence(firstIndex, lastIndex + 1).toString()
    }
