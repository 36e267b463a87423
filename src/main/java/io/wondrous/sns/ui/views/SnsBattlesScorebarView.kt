/*
 * Draws a two-colour horizontal score bar as the view's background, with the boundary placed at
 * the left side's share of the combined score. `updateScore` stores both scores and turns them
 * into four gradient stops. It then installs a `PaintDrawable` whose shader factory builds a
 * `LinearGradient` each time the drawable is resized, mirroring colours and stops for
 * right-to-left layouts. `onSizeChanged` replays the stored scores so the bar is rebuilt for the
 * new size. The layout preview shows sample scores of 100 and 200.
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
import androidx.core.view.ViewCompat
import sns.battles.res.R

class SnsBattlesScorebarView : View {

    /**
     * Last scores passed to updateScore, kept so onSizeChanged can rebuild the bar without the
     * caller supplying them again.
     */
    private var leftScore = 0
    private var rightScore = 0

    @ColorInt
    private val leftColor: Int

    @ColorInt
    private val rightColor: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SnsBattlesScorebarView,
            defStyle,
            0
        )

        // Uses the styled attribute when set, otherwise the blue colour resource; rightColor below
        // falls back to red the same way.
        leftColor = typedArray.getColor(
            R.styleable.SnsBattlesScorebarView_snsLeftScoreColor,
            ResourcesCompat.getColor(resources, R.color.sns_battle_challenger_blue, null)
        )
        rightColor = typedArray.getColor(
            R.styleable.SnsBattlesScorebarView_snsRightScoreColor,
            ResourcesCompat.getColor(resources, R.color.sns_battle_challenger_red, null)
        )

        // The TypedArray must be recycled once both colours are read; they are copied into the val
        // fields first.
        typedArray.recycle()

        if (isInEditMode) {
            leftScore = 100
            rightScore = 200
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the background drawable at the new size using the last known scores.
        updateScore(leftScore, rightScore)
    }

    fun updateScore(leftScore: Int, rightScore: Int) {
        this.leftScore = leftScore
        this.rightScore = rightScore

        // The total is only divided in the unequal branches, where it cannot be zero for
        // non-negative scores, so 0 versus 0 lands in the equal branch.
        val totalScore = leftScore + rightScore
        val segmentSize = 0.06f // Determine how broad should the segment between the colors be

        // Stops pair with colours [left, left, right, right]: solid left up to the second stop, a
        // blend up to the third, solid right after. Example: 300 vs 100 gives progress 0.75 and
        // stops [0, 0.75, 0.81, 1].
        val positions = when {
            // Ties centre the blend: stops [0, 0.47, 0.53, 1].
            leftScore == rightScore ->
                floatArrayOf(
                    0f, 0.5f - segmentSize / 2,
                    0.5f + segmentSize / 2, 1f
                )
            leftScore > rightScore -> {
                val progress = leftScore.toFloat() / totalScore.toFloat()
                floatArrayOf(
                    0f, progress,
                    progress + segmentSize, 1f
                )
            }
            else -> {
                // Here the blend ends at the left share instead of starting there. Example: 100 vs
                // 300 gives progress 1 - 0.75 = 0.25 and stops [0, 0.19, 0.25, 1].
                val progress = 1f - (rightScore.toFloat() / totalScore.toFloat())
                floatArrayOf(
                    0f, progress - segmentSize,
                    progress, 1f
                )
            }
        }

        // Custom shader factory that mirrors the colours and the gradient positions for right-to-left layouts.
        val shaderFactory = object : ShapeDrawable.ShaderFactory() {
            // Called with the drawable's bounds, so the gradient spans the view's current size,
            // and layout direction is read at that moment.
            override fun resize(width: Int, height: Int): Shader {
                val isRtl = ViewCompat.getLayoutDirection(this@SnsBattlesScorebarView) == ViewCompat.LAYOUT_DIRECTION_RTL
                val colors = intArrayOf(leftColor, leftColor, rightColor, rightColor)
                return LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    if (isRtl) {
                        IntArray(colors.size) {
                            colors[colors.size - 1 - it]
                        }
                    } else {
                        colors
                    },
                    if (isRtl) {
                        // Mirrors the stops around the centre. Example: [0, 0.75, 0.81, 1] becomes
                        // [0, 0.19, 0.25, 1], with the reversed colours putting the right colour
                        // first.
                        floatArrayOf(
                            0f, 1 - positions[2],
                            1f - positions[1], 1f
                        )
                    } else {
                        positions
                    },
                    Shader.TileMode.REPEAT
                )
            }
        }

        // A rectangle shape fills the whole bounds with the shader's gradient.
        val scorebarDrawable: ShapeDrawable = PaintDrawable().apply {
            shape = RectShape()
            this.shaderFactory = shaderFactory
        }
        // Each call replaces the background with a new drawable instead of updating the old one.
        background = scorebarDrawable
    }
}
