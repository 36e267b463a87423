/*
 * Extends TickerView so that a textAppearance in XML also sets its typeface, and reports a
 * baseline taken from the font's top metric.
 */
package sns.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.robinhood.ticker.R
import com.robinhood.ticker.TickerView

class SnsTickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TickerView(context, attrs) {

    init {
        context.obtainStyledAttributes(attrs,
            R.styleable.TickerView,
            0,
            0).apply {
            // A throwaway TextView parses the same attrs, and its setTypeface overrides pass the
            // resolved typeface on to this view.
            if (hasValue(R.styleable.TickerView_android_textAppearance)) {
                // 借助 TextView 解析 textAppearance 中的字体，并同步到本控件
                TypeFaceTextView(context, attrs)
            }
            recycle()
        }
    }

    /**
     * Override Baseline
     */
    override fun getBaseline(): Int {
        // fontMetrics.top is negative, so negating it gives the distance from the top of the text
        // to its baseline.
        return (-textPaint.fontMetrics.top.toInt())
    }

    /**
     * Sync Typeface
     */
    inner class TypeFaceTextView(context: Context, attrs: AttributeSet?) :
        AppCompatTextView(context, attrs) {

        override fun setTypeface(tf: Typeface?) {
            super.setTypeface(tf)
            this@SnsTickerView.setTypeface(tf)
        }

        /**
         * Declared inner so it can reach the enclosing view; only the typeface is passed on, not
         * the style argument.
         */
        override fun setTypeface(tf: Typeface?, style: Int) {
            super.setTypeface(tf, style)
            this@SnsTickerView.setTypeface(tf)
        }
    }
}
