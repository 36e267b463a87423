/*
 * Builds a SpannableString in which chosen placeholder substrings are shown as drawable images.
 * The list version swaps the first occurrence of each placeholder for one space and records that
 * space's position. It then folds over those positions and attaches an ImageSpan to each
 * one-character slot. The single-placeholder version only wraps its arguments in lists.
 */
package com.rensavik.android.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat

fun spannableStringWithImage(
        context: Context,
        text: String,
        replace: String,
        res: Int,
        alignment: Int = ImageSpan.ALIGN_BASELINE,
        imageHeight: Float? = null
): SpannableString {
    return spannableStringWithImage(context, text, listOf(replace), listOf(res), alignment, imageHeight)
}

fun spannableStringWithImage(
        context: Context,
        text: String,
        replace: List<String>,
        res: List<Int>,
        alignment: Int = ImageSpan.ALIGN_BASELINE,
        imageHeight: Float? = null
): SpannableString {

    // Positions are taken in the already-shortened text, so later ones account for earlier swaps:
    // "a [x] b [y]" gives 2, then 6 in "a   b [y]". A placeholder that is not found gives -1, and
    // the catch below then leaves its image out.
    var shortenedText = text
    val indexes = replace.mapIndexed { index, str ->
        val i = shortenedText.indexOf(str)
        shortenedText = shortenedText.replaceFirst(str, " ")
        i
    }

    // res is read by the placeholder's index, so it needs at least as many entries as replace.
    return indexes.foldIndexed(SpannableString(shortenedText)) { index, acc, i ->
        spannableStringWithImage(acc, context, i, res[index], alignment, imageHeight)
    }

}

private fun spannableStringWithImage(
        spannable: SpannableString,
        context: Context,
        replace: Int,
        res: Int,
        alignment: Int = ImageSpan.ALIGN_BASELINE,
        imageHeight: Float? = null
): SpannableString {
    try {
        // An unresolvable resource leaves the text unchanged.
        val drawable = ContextCompat.getDrawable(context, res) ?: return spannable
        if (imageHeight != null) {
            // Scaling keeps the aspect ratio: a 48x24 drawable with imageHeight 12 gives ratio 0.5
            // and 24x12 bounds.
            val ratio = imageHeight / drawable.intrinsicHeight.toDouble()
            drawable.setBounds(0, 0, (drawable.intrinsicWidth.toDouble() * ratio).toInt(), (drawable.intrinsicHeight.toDouble() * ratio).toInt())
        } else {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        // The span covers exactly the single space that replaced the placeholder.
        spannable.setSpan(ImageSpan(drawable, alignment), replace, replace + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Throwable) {
        // on failure the text is returned without the image
    }
    return spannable
}
