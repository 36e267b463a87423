package com.rensavik.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.rensavik.android.R

/**
 * A Progress bar which if not seen by the user before it is due to be hidden, is cancelled before
 * being presented.
 */
class ContentLoadingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        private const val MIN_SHOW_TIME = 500 // ms
        private const val MIN_DELAY = 500 // ms
    }

    /**
     * -1 means the view is not currently showing.
     */
    private var startTime = -1L
    private var postedHide = false
    private var postedShow = false
    private var dismissed = false

    private val visibilityToHideWith: Int

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ContentLoadingProgressView, defStyle,
            0)
        // Only the attribute at styleable index 0 is read. When it is true, hiding uses INVISIBLE,
        // which keeps the layout space; otherwise it uses GONE.
        visibilityToHideWith = if ((0 until a.indexCount).map { a.getIndex(it) }.firstOrNull { it == 0 }
                ?.let { a.getBoolean(it, false) } == true) {
            View.INVISIBLE
        } else {
            View.GONE
        }
        a.recycle()
    }

    private val delayedHide = Runnable {
        postedHide = false
        startTime = -1
        this@ContentLoadingProgressView.visibility = visibilityToHideWith
    }
    private val delayedShow = Runnable {
        postedShow = false
        // A hide() during the MIN_DELAY wait leaves dismissed true, so a quick load never shows
        // the spinner at all.
        if (!dismissed) {
            startTime = System.currentTimeMillis()
            this@ContentLoadingProgressView.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pending show and hide runnables are dropped on attach and detach so none fires against a
        // stale window.
        removeCallbacks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks()
    }

    private fun removeCallbacks() {
        removeCallbacks(delayedHide)
        postedHide = false
        removeCallbacks(delayedShow)
        postedShow = false
    }

    fun hide() {
        dismissed = true
        removeCallbacks(delayedShow)
        postedShow = false

        // Example: shown at 1000 ms and hidden at 1200 ms gives diff 200, so the hide is posted to
        // run 300 ms later.
        val diff = System.currentTimeMillis() - startTime
        if (diff < MIN_SHOW_TIME && startTime != -1L) {
            // The progress spinner has been shown but not for long enough,
            // so let's wait until the minimum show time.
            if (!postedHide) {
                postDelayed(delayedHide, MIN_SHOW_TIME - diff)
                postedHide = true
            }
        } else {
            // We never show the loading progress or we have been showing for long enough.
            // Dismiss straight away.
            this@ContentLoadingProgressView.visibility = visibilityToHideWith
        }
    }

    fun show() {
        // Reset the start time.
        startTime = -1
        dismissed = false
        removeCallbacks(delayedHide)
        postedHide = false

        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY.toLong())
            postedShow = true
        }
    }
}
