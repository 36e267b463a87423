/*
 * Inflates the profile badge content layout into this frame and exposes its level text and two
 * title and subtitle pairs as public views for callers to fill. It also offers a number formatter
 * for those callers.
 */
package io.wondrous.sns.levels.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.text.NumberFormat
import java.util.Locale
import sns.core.R

class LevelProfileBadgeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyle
) {

    /**
     * The formatter is built once with the default locale at construction, so a later change to
     * the default locale does not affect it.
     */
    val formatter = NumberFormat.getInstance(Locale.getDefault())

    val levelView: TextView
    val leftTitleView: TextView
    val leftSubTitleView: TextView
    val rightTitleView: TextView
    val rightSubTitleView: TextView

    init {
        View.inflate(context, R.layout.sns_level_profile_badge_content, this)
        levelView = findViewById(R.id.sns_level_profile_badge_level)
        leftTitleView = findViewById(R.id.sns_level_profile_badge_left_title)
        leftSubTitleView = findViewById(R.id.sns_level_profile_badge_left_subtitle)
        rightTitleView = findViewById(R.id.sns_level_profile_badge_right_title)
        rightSubTitleView = findViewById(R.id.sns_level_profile_badge_right_subtitle)
    }
}
