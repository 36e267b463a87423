/*
 * Keeps a number formatter for the default locale and a lazily built diamond icon span, both tied
 * to the given context.
 */
package io.wondrous.sns.gifts

import android.content.Context
import android.text.style.ImageSpan
import androidx.appcompat.content.res.AppCompatResources
import io.wondrous.sns.core.R
import java.text.NumberFormat
import java.util.Locale

class GiftAwardTextFormatter(val context: Context) {
    val numberFormatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    val diamondIcon: ImageSpan by lazy {
        val diamondDrawable = checkNotNull(
            AppCompatResources.getDrawable(
                context,
                R.drawable.sns_icon_diamonds
            )
        )
        // Bounds must be set before wrapping, or the drawable renders empty; checkNotNull throws
        // if the resource fails to load.
        diamondDrawable.setBounds(0, 0, diamondDrawable.intrinsicWidth, diamondDrawable.intrinsicHeight)
        ImageSpan(diamondDrawable, ImageSpan.ALIGN_BASELINE)
    }
}
