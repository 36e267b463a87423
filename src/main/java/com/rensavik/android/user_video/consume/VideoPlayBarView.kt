/*
 * Draws one segment of a video progress row from three stacked layers: a full background, a played
 * layer whose width animates, and a layer shown for deleted videos. play keeps its animator in
 * activeAnimation, which pause, resume, complete and reset then control; complete and reset pin
 * the played layer to full or empty width.
 */
package com.rensavik.android.user_video.consume

import android.widget.ImageView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.rensavik.android.R
import com.rensavik.android.utils.ScreenUtils


class VideoPlayBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val progressBar: ImageView get() = findViewById(R.id.progressBar)
    private val deletedBar: ImageView get() = findViewById(R.id.deletedBar)
    private val fullBar: ImageView get() = findViewById(R.id.fullBar)

    /** Colour of the whole bar, behind the progress; nothing is drawn until it is set. */
    var barColour: Int = Color.TRANSPARENT
        set(value) {
            field = value
            fullBar.setBackgroundColor(value)
        }

    /** Colour of the played part of the bar. */
    var progressColour: Int = Color.TRANSPARENT
        set(value) {
            field = value
            progressBar.setBackgroundColor(value)
        }


    /**
     * Stops repeated complete calls, made each time earlier bars are refilled, from ending the
     * animation again until reset clears it.
     */
    private var isComplete: Boolean = false
    var activeAnimation: Animator? = null

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.item_video_play_bar, this)
    }

    fun play(onComplete: () -> Unit = {}, duration: Long = 5000) {
        // The target is the width at call time, so a bar not yet laid out (width 0) shows no
        // growth. The default of 5000 lasts five seconds, and a negative duration becomes 0.
        val animValue = ValueAnimator.ofInt(0, width)
        animValue.duration = Math.max(0, duration)
        animValue.addUpdateListener { valueAnimator ->
            val width = valueAnimator.animatedValue as Int
            val params = progressBar.layoutParams
            params.width = width
            progressBar.layoutParams = params
        }

        animValue.addListener(object: AnimatorListenerAdapter() {
            // This runs both on natural finish and when complete or reset end the animation early.
            override fun onAnimationEnd(animation: Animator) {
                onComplete()
            }
        })

        animValue.start()

        activeAnimation = animValue
    }

    fun pause() {
        activeAnimation?.pause()
    }

    fun resume() {
        activeAnimation?.resume()
    }

    fun complete() {
        if (!isComplete) {
            isComplete = true
            activeAnimation?.end()
            progressBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun reset() {
        isComplete = false
        // Ending the animator first stops its update listener from overwriting the emptied width
        // afterwards.
        activeAnimation?.end()
        progressBar.layoutParams = FrameLayout.LayoutParams(ScreenUtils.convertDIPToPixels(context, 0), ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun deleted() {
        complete()
        // reset does not hide this layer again.
        deletedBar.visibility = View.VISIBLE
    }
}
