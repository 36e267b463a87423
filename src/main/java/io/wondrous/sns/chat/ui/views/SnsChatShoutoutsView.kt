/*
 * Shows chat shout-outs as a two-line ticker in which each queued message scrolls across the view
 * on one of two line views. Callers first pass timing values, an image loader and a click listener
 * to init, then add messages to the public queue. A StartTimerCountDownTimer assigned to
 * countDownTimer calls dequeue every 100 ms. Each dequeue hands the oldest message to a free line,
 * sizes the line and starts its slide animation. The line hides itself when the slide ends, which
 * frees it for the next message, and the timer is cancelled once the queue is empty.
 */
package io.wondrous.sns.chat.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import java.util.LinkedList
import sns.core.R

@Suppress("MagicNumber")
class SnsChatShoutoutsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * FIFO queue of pending shout-outs: dequeue takes from the head, and clear empties it.
     */
    val messages = LinkedList<ParticipantChatMessage>()
    private val line1View by viewId<SnsShoutoutLineView>(R.id.sns_chat_shoutout_line1, this)
    private val line2View by viewId<SnsShoutoutLineView>(R.id.sns_chat_shoutout_line2, this)
    private var shoutoutListener: ShoutoutListener? = null

    /**
     * Base scroll time for a message as wide as the screen; dequeue scales it by the message
     * width.
     */
    private var animationDurationInMilliseconds: Long = 0
    /**
     * Gap kept between the start of line1's animation and the start of line2's.
     */
    private var animationDelayInMilliSeconds: Long = 0
    /**
     * Drives dequeue; dequeue and clear cancel it and set it back to null.
     */
    var countDownTimer: StartTimerCountDownTimer? = null
    /**
     * Wall-clock time at which line1 last started animating, or 0 if it never has.
     */
    private var lastAnimateStartTime: Long = 0

    private val isLayoutRTL by lazy { ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL }
    /**
     * Whole-display width from the system resources, not this view's width; it is used only to
     * scale the animation duration.
     */
    private val screenWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }

    init {
        // Inflates the two shout-out lines into this layout so the viewId lookups above can find
        // them.
        View.inflate(context, R.layout.sns_chat_shoutouts_container_include, this)
        orientation = VERTICAL
    }

    @JvmOverloads
    fun init(
        imageLoader: SnsImageLoader,
        animationDurationInMilliseconds: Long,
        animationDelayInMilliSeconds: Long,
        shoutoutListener: ShoutoutListener
    ) {
        // These values must be set before the first dequeue, because a zero duration makes every
        // slide instant.
        this.animationDurationInMilliseconds = animationDurationInMilliseconds
        this.animationDelayInMilliSeconds = animationDelayInMilliSeconds
        this.shoutoutListener = shoutoutListener
        line1View.imageLoader = imageLoader
        line1View.setOnClickListener(this)
        line2View.imageLoader = imageLoader
        line2View.setOnClickListener(this)
    }

    /**
     * Stops dequeuing, drops every pending message and hides both lines, which leaves both free
     * for later messages.
     */
    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null

        messages.clear()

        line1View.clearAnimation()
        line1View.visibility = View.INVISIBLE

        line2View.clearAnimation()
        line2View.visibility = View.INVISIBLE
    }

    private fun dequeue() {
        if (messages.isNotEmpty() && lineAvailable() != null) {
            // The message is removed before its text is checked, so a message with null or empty
            // text is dropped without being shown.
            val message = messages.removeAt(0)
            val messageLine = lineAvailable()
            if (messageLine != null && !message.message.isNullOrEmpty()) {

                // The second line waits if the first one started animating only a moment ago
                var delayMs = 0L
                // Line2 is chosen only while line1 is busy. If line1 started 300 ms ago and the
                // delay is 500 ms, line2 waits 500 ms, so the two lines do not start together.
                if (messageLine === line2View && lastAnimateStartTime != 0L) {
                    if ((System.currentTimeMillis() - lastAnimateStartTime) <= animationDelayInMilliSeconds) {
                        delayMs = animationDelayInMilliSeconds
                    }
                }

                messageLine.bind(message)
                // Passing 0 for both specs means UNSPECIFIED, so the line reports the full size it
                // wants for the newly bound text.
                messageLine.measure(0, 0)
                val messageHeight = messageLine.measuredHeight
                val messageWidth = messageLine.measuredWidth
                // The line moves its own width plus about a screen width. With a 5000 ms base, a
                // 1080 px screen and a 540 px message, this gives 5000 × 1620 / 1080 = 7500 ms.
                val animationDuration = animationDurationInMilliseconds * (screenWidth + messageWidth) / screenWidth

                val layoutParams = LinearLayout.LayoutParams(messageWidth, messageHeight)
                // Fixes the line to its measured size while keeping the bottom margin it already
                // had.
                val marginBefore = (messageLine.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                layoutParams.bottomMargin = marginBefore
                messageLine.layoutParams = layoutParams

                messageLine.visibility = View.VISIBLE
                // Starts the line just past this view's trailing edge: the right edge in LTR, or
                // the negated width in RTL.
                messageLine.translationX = if (isLayoutRTL) (-this.measuredWidth).toFloat() else this.measuredWidth.toFloat()
                messageLine.animate()
                    .setInterpolator(LinearInterpolator())
                    .translationX(if (isLayoutRTL) messageLine.measuredWidth.toFloat() else -messageLine.measuredWidth.toFloat())
                    .setStartDelay(delayMs)
                    .setDuration(animationDuration)
                    .setListener(object : AnimatorListenerAdapter() {
                        // Hiding the line at the end is what makes lineAvailable offer it again.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            messageLine.clearAnimation()
                            messageLine.visibility = View.INVISIBLE
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // Only line1 records its start time, because only line2 checks it for
                            // the delay.
                            if (messageLine === line1View) {
                                lastAnimateStartTime = System.currentTimeMillis()
                            }
                        }
                    })
            }
        }

        // Ends the timer once the queue runs dry, so adding new messages later needs a fresh
        // timer.
        if (messages.isEmpty() && countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Returns line1 only when both lines are hidden, line2 when just line2 is hidden, and null
     * when line2 is visible, even if line1 is idle.
     */
    fun lineAvailable(): SnsShoutoutLineView? {
        if (line1View.visibility != View.VISIBLE && line2View.visibility != View.VISIBLE) {
            return line1View
        } else if (line2View.visibility != View.VISIBLE) {
            return line2View
        } else {
            return null
        }
    }

    override fun onClick(v: View) {
        // Depends on SnsShoutoutLineView.bind having stored the message as the clicked line's tag.
        val message = v.tag as ParticipantChatMessage
        shoutoutListener?.onShoutoutClicked(message)
    }

    interface ShoutoutListener {
        fun onShoutoutClicked(message: ParticipantChatMessage)
    }

    /**
     * Ticks every 100 ms for an effectively endless period, so only cancel stops it.
     */
    inner class StartTimerCountDownTimer : CountDownTimer(Long.MAX_VALUE, 100) {

        override fun onTick(millisUntilFinished: Long) {
            dequeue()
        }

        override fun onFinish() {}
    }
}
