package io.wondrous.sns.views.tooltip

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.BreakIterator
import java.text.StringCharacterIterator
import sns.common.ui.R

/**
 * A [TextView] that shows a text and a triangle draw with Rounded corner. For example:
 *
 *
 * <pre>
 *  --------------------
 * |                    |
 * | This is a tool tip |
 *  --------------------
 *           \/
 * </pre>
 *
 *
 * Two arrow gravities are supported: [Gravity.TOP] and [Gravity.BOTTOM]
 *
 *
 * You can use `app:tmg_tooltipArrowWidth` and
 * `app:tmg_tooltipArrowHeight` to adjust arrow with and height.
 *
 *
 * You can use
 * `app:tmg_tooltipBackgroundColor` to set the background color. And
 * use`app:tmg_tooltipCornerRadius` to adjust the background corner
 * radius.
 *
 *
 * You can use `app:tmg_tooltipArrowPositionPercent` to change the
 * arrow position with a percent value to the end.
 *
 */
class TmgTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tmg_tooltipStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Starts at the layout's limit: Integer.MAX_VALUE when none is set, -1 when it is set in ems.
     */
    var originalMaxWidth: Int = maxWidth

    /**
     * Records the caller's limit. Internal widening goes through super.setMaxWidth so it never
     * overwrites this value.
     */
    override fun setMaxWidth(maxPixels: Int) {
        super.setMaxWidth(maxPixels)
        originalMaxWidth = maxPixels
    }

    var calculateWidestWord: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    updateMaxWordWidth(text)
                } else {
                    // Restores the caller's limit, or no limit if none was recorded.
                    if (originalMaxWidth >= 0) {
                        super.setMaxWidth(originalMaxWidth)
                    } else {
                        super.setMaxWidth(Integer.MAX_VALUE)
                    }
                }
            }
        }

    /**
     * The setter runs its work only when the attribute is true, since the field starts false.
     */
    init {
        TmgTooltipAttributesHelper(this)
            .also { it.loadFromAttributes(attrs, defStyleAttr) }
            .also { background = it.tooltipDrawable }
            .run { this@TmgTooltipView.calculateWidestWord = this.calculateWidestWord }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Overridden to prevent changing padding from client side
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateMaxWordWidth(text)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        updateMaxWordWidth(text)
    }

    /**
     * Does nothing when text is null or calculateWidestWord is off.
     */
    fun updateMaxWordWidth(text: CharSequence?) {
        if (text == null || !calculateWidestWord) return

        // Calculate the widest word
        var maxWordWidth = -1
        // Word-instance segments include spaces and punctuation between words; each segment is
        // measured.
        BreakIterator.getWordInstance().let {
            it.setText(StringCharacterIterator(text.toString()))

            var start = it.first()
            var end = it.next()

            while (-1 != end) {
                // Rounded up so truncation never leaves a word a pixel short. For example, 42.3
                // becomes 43.
                val width = Math.ceil(paint.measureText(text, start, end).toDouble()).toFloat()
                if (width.toInt() > maxWordWidth) {
                    maxWordWidth = width.toInt()
                }
                start = end
                end = it.next()
            }
        }

        // The max width is only widened, so the widest word plus padding fits on one line.
        val requiredWidth = compoundPaddingLeft + maxWordWidth + compoundPaddingRight
        if (originalMaxWidth >= 0 && requiredWidth > originalMaxWidth) {
            super.setMaxWidth(requiredWidth)
        }
    }

}
