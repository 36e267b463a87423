/*
 * Shows text collapsed to a set number of lines with a clickable read-more label, or expanded in
 * full with a read-less label. setText saves the full text and buffer type. invalidateText then
 * measures that text in a StaticLayout at the view's width to find where the last collapsed line
 * ends. updateText picks the collapsed, expanded or unchanged text and hands it to the superclass.
 * Tapping the label flips isCollapsed and rebuilds the text from the saved measurement.
 */
package io.wondrous.sns.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener

import sns.common.ui.R

class SnsReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Text as passed to setText; the shortened or labelled versions are built from it and never
     * stored back here.
     */
    private var fullText: CharSequence = ""
    private var bufferType: TextView.BufferType? = null
    private val readMoreLabelText: String
    private val readLessLabelText: String
    @ColorInt
    private val clickableTextColor: Int
    /**
     * Lines kept while collapsed, 1 unless the attribute says otherwise; 0 is measured as if it
     * were 1.
     */
    private var linesCountCollapsed: Int

    private var isCollapsed = true
    /**
     * Null until the view has a layout, which makes getDisplayableText return fullText unchanged.
     */
    private var layoutForCalculation: StaticLayout? = null
    /**
     * Offset just past the last collapsed line; -1 until measured, and left as it was when the
     * text has fewer lines than the limit.
     */
    private var lastCharPosition = -1
    /**
     * Set before each text update so that the resize caused by that update does not trigger
     * another measurement.
     */
    private var ignoreNextSizeChange = false

    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            isCollapsed = !isCollapsed
            // Uses updateText rather than invalidateText because width and text are unchanged, so
            // the saved measurement still holds.
            updateText()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = clickableTextColor
        }
    }

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.SnsReadMoreTextView)) {
            readLessLabelText = resources.getString(
                getResourceId(R.styleable.SnsReadMoreTextView_snsReadLessText, R.string.sns_read_less)
            )
            readMoreLabelText = resources.getString(
                getResourceId(R.styleable.SnsReadMoreTextView_snsReadMoreText, R.string.sns_read_more)
            )
            linesCountCollapsed = getInt(R.styleable.SnsReadMoreTextView_snsLinesCountCollapsed, 1)
            clickableTextColor = getColor(
                R.styleable.SnsReadMoreTextView_snsClickableTextColor,
                ContextCompat.getColor(context, R.color.sns_learn_more_link)
            )
            recycle()
        }

        // Runs once before the first draw, when width and layout exist, so text set earlier gets
        // measured.
        OneShotPreDrawListener.add(this) {
            invalidateText()
        }
    }

    fun setLinesCountCollapsed(linesCountCollapsed: Int) {
        this.linesCountCollapsed = linesCountCollapsed
        invalidateText()
    }

    private fun getCollapsedText(): CharSequence {
        // The label replaces the tail of the last visible line when that line is long enough to hold it
        val lastLine = maxOf(linesCountCollapsed - 1, 0)
        // This is the last collapsed line's length minus one. Example: a 9-char label, a line from
        // 40 to 80, so 39 >= 9 and end = 80 - 10 = 70; a 5-char line instead gives end = 79.
        val lineEnd = layoutForCalculation!!.getLineEnd(lastLine) -
            layoutForCalculation!!.getLineStart(lastLine) - 1
        val end = (lastCharPosition - (if (lineEnd >= readMoreLabelText.length) readMoreLabelText.length + 1 else 1))
        return SpannableStringBuilder(fullText, layoutForCalculation!!.getLineStart(0), end)
            .append(readMoreLabelText)
            .apply {
                // The span runs from length minus the label length to length, so only the label is
                // clickable.
                setSpan(clickableSpan, length - readMoreLabelText.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }

    private fun getExpandedText(): CharSequence {
        return SpannableStringBuilder(fullText, 0, fullText.length)
            .append(readLessLabelText)
            .apply {
                setSpan(clickableSpan, length - readLessLabelText.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }

    /**
     * Expanded text always gets the read-less label, but collapsed text is only cut when it has
     * more lines than the limit.
     */
    private fun getDisplayableText() = if (fullText.isBlank() || lastCharPosition <= 0 || layoutForCalculation == null) {
        fullText
    } else if (!isCollapsed) {
        getExpandedText()
    } else if (layoutForCalculation!!.lineCount <= linesCountCollapsed) {
        fullText
    } else {
        getCollapsedText()
    }

    private fun invalidateText() {
        ignoreNextSizeChange = true
        if (layout != null) {
            // Measured with the view's paint and width, independent of the shortened text the
            // superclass shows.
            layoutForCalculation =
                StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, width).build()
            if (linesCountCollapsed == 0) {
                lastCharPosition = layoutForCalculation!!.getLineEnd(0)
            } else if (linesCountCollapsed > 0 && layoutForCalculation!!.lineCount >= linesCountCollapsed) {
                lastCharPosition = layoutForCalculation!!.getLineEnd(linesCountCollapsed - 1)
            }
        }
        updateText()
    }

    private fun updateText() {
        // Calls super.setText because the override would replace fullText with the shortened text.
        super.setText(getDisplayableText(), bufferType)
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (ignoreNextSizeChange) {
            ignoreNextSizeChange = false
            return
        }
        invalidateText()
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        fullText = text
        bufferType = type
        invalidateText()
    }
}
