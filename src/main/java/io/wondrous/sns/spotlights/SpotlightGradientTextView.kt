/*
 * Draws its text with a linear gradient built from up to three colors read from styled attributes:
 * start, center and end, each optional and collected in that order. With exactly one color it only
 * sets the plain text color, and with none it keeps the default. With two or more, onSizeChanged
 * builds a new shader on each resize because the gradient's end point depends on the current
 * width.
 */
package io.wondrous.sns.spotlights

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.getColorOrThrow
import sns.core.R

class SpotlightGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val gradientsColorsArray: IntArray

    init {
        val colors = mutableListOf<Int>()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpotlightGradientTextView, defStyleAttr, 0)

        if (typedArray.hasValue(R.styleable.SpotlightGradientTextView_snsStartColor)) {
            colors += typedArray.getColorOrThrow(R.styleable.SpotlightGradientTextView_snsStartColor)
        }

        if (typedArray.hasValue(R.styleable.SpotlightGradientTextView_snsCenterColor)) {
            colors += typedArray.getColorOrThrow(R.styleable.SpotlightGradientTextView_snsCenterColor)
        }

        if (typedArray.hasValue(R.styleable.SpotlightGradientTextView_snsEndColor)) {
            colors += typedArray.getColorOrThrow(R.styleable.SpotlightGradientTextView_snsEndColor)
        }

        // The styled attributes are recycled once all colors are read; the list holds plain ints
        // after this.
        typedArray.recycle()

        if (colors.size == 1) {
            setTextColor(colors.first())
        }

        gradientsColorsArray = colors.toIntArray()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A single color is applied as the plain text color instead of a gradient
        if (gradientsColorsArray.size > 1) {
            paint.apply {
                isAntiAlias = true
                // The gradient runs from the left padding edge to a third of the remaining width
                // and down to half the height, so it slants. Example: width 300,
                // compoundPaddingLeft 30 and h 40 give (30,0) to (120,20). Null positions spread
                // the colors evenly, and CLAMP keeps the last color past the end.
                shader = LinearGradient(
                    compoundPaddingLeft.toFloat(),
                    0f,
                    compoundPaddingLeft + ((width - compoundPaddingLeft) / 3f),
                    h.toFloat() / 2,
                    gradientsColorsArray,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }
}
