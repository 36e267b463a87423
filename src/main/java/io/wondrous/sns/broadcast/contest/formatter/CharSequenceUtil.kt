package io.wondrous.sns.broadcast.contest.formatter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Text pieces for the contest formatters. */
object CharSequenceUtil {

    /**
     * One character of text showing the drawable at the given square size, for placing an icon
     * inside formatted text; empty when the drawable cannot be loaded.
     */
    @JvmStatic
    fun getIcon(context: Context, @DrawableRes drawableRes: Int, @DimenRes sizeRes: Int): CharSequence {
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return ""
        val size = context.resources.getDimensionPixelSize(sizeRes)
        drawable.setBounds(0, 0, size, size)
        return SpannableString(" ").apply {
            setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
