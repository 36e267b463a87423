/*
 * Draws a two-colour horizontal bar that splits its width between a left and a right score. The
 * constructor reads both colours from styled attributes and keeps them fixed. Each updateScore
 * call stores the scores and builds a new rounded PaintDrawable whose gradient places a sharp
 * colour boundary at the left score's share of the total. onSizeChanged rebuilds that background
 * from the stored scores.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import sns.core.R

class SnsPollScorebarView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Falls back to the sns_polls blue and red colours when the attributes are not set, and
        // recycles the typed array once both colours are read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SnsPollScorebarView, defStyleAttr, 0)
        leftColor = array.getColor(
            R.styleable.SnsPollScorebarView_snsLeftScorebarColor,
            ResourcesCompat.getColor(resources, R.color.sns_polls_blue, null)
        )
        rightColor = array.getColor(
            R.styleable.SnsPollScorebarView_snsRightScorebarColor,
            ResourcesCompat.getColor(resources, R.color.sns_polls_red, null)
        )
        array.recycle()
        // Gives the layout preview a 1 to 3 split to draw, since live scores are never supplied
        // there.
        if (isInEditMode) {
            leftScore = 1
            rightScore = 3
        }
    }

    @ColorInt
    private val leftColor: Int

    @ColorInt
    private val rightColor: Int

    private var leftScore: Int = 0
    private var rightScore: Int = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reapplies the last stored scores, which are zero until updateScore is first called.
        updateScore(leftScore, rightScore)
    }

    fun updateScore(leftScore: Int, rightScore: Int) {
        this.leftScore = leftScore
        this.rightScore = rightScore
        val totalScore: Int = leftScore + rightScore
        // Each array gives four stops for the colours left, left, right, right, so the 0.001 gap
        // between the middle stops makes a hard edge instead of a blend.
        val positions: FloatArray = when {
            // Also covers both scores being zero, which avoids dividing by a zero total.
            leftScore == rightScore -> floatArrayOf(0f, 0.499f, 0.5f, 1f)
            // For example, 3 to 1 gives a total of 4 and stops 0, 0.75, 0.751 and 1, so the left
            // colour fills three quarters of the bar.
            leftScore > rightScore -> floatArrayOf(
                0f,
                (leftScore.toFloat() / totalScore),
                (leftScore.toFloat() / totalScore) + 0.001f,
                1f
            )
            else -> floatArrayOf(0f, (1f - rightScore.toFloat() / totalScore) - 0.001f, (1f - rightScore.toFloat() / totalScore), 1f)
        }
        // The factory captures these positions, and each resize stretches the gradient across the
        // drawable's current width.
        val background = object: ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    0f,
                    intArrayOf(leftColor, leftColor, rightColor, rightColor),
                    positions,
                    Shader.TileMode.CLAMP
                )
            }
        }

        val paintDrawable = PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = background
        }
        // Rounds the corners of the rectangle drawn with the gradient shader.
        paintDrawable.setCornerRadius(30f)
        this.background = paintDrawable
    }
}
