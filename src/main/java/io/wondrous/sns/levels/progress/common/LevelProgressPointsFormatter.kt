/*
 * Formats a point count as localized text: the number is grouped by a NumberFormat and put into
 * the Phrase template resource as current_value.
 */
package io.wondrous.sns.levels.progress.common

import android.content.Context
import androidx.annotation.StringRes
import com.squareup.phrase.Phrase
import java.text.NumberFormat

class LevelProgressPointsFormatter(
    private val context: Context,
    @StringRes private val templateStringResId: Int
) {

    /**
     * The default-locale instance is created on first format and reused afterwards.
     */
    private val numberFormatter by lazy { NumberFormat.getInstance() }

    /**
     * A null count gives null, not text.
     */
    fun format(points: Long?): CharSequence? {
        return points?.let {
            Phrase.from(context.resources, templateStringResId).apply {
                put("current_value", numberFormatter.format(it))
            }.format()
        }
    }
}
