/*
 * Turns a contest position into display text through Phrase string templates: the exact position
 * up to a limit, and a "limit plus one" form beyond it.
 */
package io.wondrous.sns.broadcast.contest.formatter

import android.content.Context
import com.squareup.phrase.Phrase
import sns.core.R

class ContestPositionFormatter(val context: Context) {

    val diamondIcon by lazy {
        CharSequenceUtil.getIcon(context,
            R.drawable.sns_diamond,
            R.dimen.sns_contest_icon_size_normal
        )
    }

    fun format(
        position: Int,
        positionLimit: Int
    ): CharSequence {
        // A position equal to the limit still shows exactly; with a limit of 99, position 99 gives
        // the plain number while 150 fills the plus template with 100.
        return if (position <= positionLimit) {
            Phrase.from(context.resources, R.string.sns_common_number_format)
                .put("number", position.toString())
                .format()
        } else {
            Phrase.from(context.resources, R.string.sns_contest_position_plus_format)
                .put("number", (positionLimit + 1).toString())
                .format()
        }
    }

}
