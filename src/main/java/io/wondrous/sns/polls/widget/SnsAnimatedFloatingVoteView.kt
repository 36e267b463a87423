/*
 * Draws vote icons that drift upward and fade as they rise, then drops each one once it passes its
 * top bound. onDraw drives the whole animation: every frame it moves each vote 5 pixels up and
 * draws it. It calls invalidate() again while any vote is left, so the animation stops by itself
 * when the list empties. Finished votes are gathered in a second list during the walk and removed
 * afterwards, so the list being iterated is never changed mid-loop.
 */
package io.wondrous.sns.polls.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import java.util.Collections
import sns.core.R

class SnsAnimatedFloatingVoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Option(@DrawableRes val drawableRes: Int) {
        OPTION_A(R.drawable.sns_ic_polls_blue_vote_40dp),
        OPTION_B(R.drawable.sns_ic_polls_red_vote_40dp);
    }

    /**
     * Holds the votes that are currently animating; the wrapper synchronizes each single add or
     * remove call.
     */
    val votes = Collections.synchronizedList(mutableListOf<Vote>())
    /**
     * A scratch list reused every frame and cleared after each removal, so it never carries votes
     * into the next frame.
     */
    private val votesToRemove = arrayListOf<Vote>()

    val maxVotes = 30

    /**
     * x and y are the icon's top-left offset on the canvas. topBound is the y above which the vote
     * stops, and canvasHeight scales its alpha.
     */
    class Vote(val drawable: Drawable, val x: Float, var y: Float, val topBound: Int, val canvasHeight: Int) {
        var onScreen = true

        init {
            // The bounds are anchored at the origin so that the canvas translate alone places the
            // icon.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        votes.forEach {
            if (it.onScreen) {
                it.y -= 5

                if (it.y < it.topBound) {
                    // The vote is not drawn this frame, and the next frame queues it for removal.
                    it.onScreen = false
                } else {
                    val save = canvas.save()
                    canvas.translate(it.x, it.y)
                    // Alpha shrinks in proportion to y. For example, with canvasHeight 1000 and y
                    // 500: 1000/500 = 2, 255/2 = 127.5, so the alpha is 127.
                    val currentAlpha = (255 / (it.canvasHeight / it.y)).toInt()
                    it.drawable.alpha = currentAlpha
                    it.drawable.draw(canvas)
                    // Undoes the translate so the next vote is positioned from the untranslated
                    // canvas.
                    canvas.restoreToCount(save)
                }
            } else {
                votesToRemove.add(it)
            }
        }

        votes.removeAll(votesToRemove)
        votesToRemove.clear()

        if (votes.isNotEmpty()) {
            invalidate()
        }
    }

}
