/*
 * Builds its row in code, without a layout file: a square badge image and a name label to its
 * right, both centred vertically. Callers fill the row through the two setters, and badge loading
 * is left to the caller's SnsImageLoader.
 */
package io.wondrous.sns.levels.info.viewer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.wondrous.sns.SnsImageLoader

/**
 * One row of the viewer level-up info: a level group's badge with the level's name beside it.
 */
class SnsLevelUpPinnedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val levelImageView = ImageView(context)
    private val levelNameTextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The badge is 32dp on each side; at a density of 2.0 that is 64 px.
        val badgeSize = dp(32f)
        addView(levelImageView, LayoutParams(badgeSize, badgeSize))
        addView(levelNameTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dp(8f)
        })
    }

    fun setLevelImage(badgeUrl: String?, imageLoader: SnsImageLoader) {
        imageLoader.loadImage(badgeUrl, levelImageView)
    }

    fun setLevelNameTextView(levelName: CharSequence) {
        levelNameTextView.text = levelName
    }

    /**
     * Converts dp to whole pixels by truncating toward zero: 8dp at a density of 1.5 gives 12 px,
     * and 8dp at a density of 1.33 gives 10 px, not 10.64.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
