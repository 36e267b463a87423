/*
 * Shows each string passed to addAnimation as its own short-lived animated label. Every call
 * inflates a TextView child, wraps it in a CountdownTimerHelper that reports back to this view as
 * its TimerListener, and starts a set that plays a scale and a fade animator together. Helpers
 * stay in listOfTimers while their label is on screen, and onAnimationEnd detaches the label and
 * drops the helper, so several labels can run at once.
 */
package io.wondrous.sns.views.timer

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import sns.common.ui.R

class CountdownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), CountdownTimerHelper.TimerListener {

    val listOfTimers = ArrayList<CountdownTimerHelper>()

    fun addAnimation(string: String) {
        // The view is inflated unattached and then added, so it gets this parent's layout params;
        // the cast requires the layout's root to be a TextView. The helper's startY uses the
        // current height, which is 0 before the first layout.
        LayoutInflater.from(context).inflate(R.layout.sns_time_text_view, this, false).let { view ->
            addView(view)
            (view as TextView).let { textView ->
                CountdownTimerHelper(
                    view = textView,
                    text = string,
                    startX = 0.0f,
                    startY = - height.toFloat(),
                    listener = this
                ).let { timerHelper ->
                    listOfTimers.add(timerHelper)
                    timerHelper.view.text = timerHelper.text
                    val set = AnimatorSet()
                    ValueAnimator.ofFloat(0.3f, 1f).let { animator ->
                        animator.addUpdateListener(CountdownTimerHelperUpdateListener(timerHelper, CountdownTimerHelperUpdateType.Scale))
                        ValueAnimator.ofFloat(0f, 1f).let { animator2 ->
                            animator2.addUpdateListener(CountdownTimerHelperUpdateListener(timerHelper, CountdownTimerHelperUpdateType.Fade))
                            set.playTogether(animator, animator2)
                            set.addListener(CountdownTimerHelperStartListener(timerHelper))
                            set.addListener(CountdownTimerHelperEndListener(timerHelper))
                            set.startDelay = 50
                            // The set's duration and delay apply to both child animators, so each
                            // runs for 800 ms after a 50 ms wait.
                            set.duration = 800
                            set.start()
                            timerHelper.fadeIn = set
                        }
                    }
                }
            }
        }
    }


    override fun onAnimationEnd(timer: CountdownTimerHelper) {
        removeView(timer.view)
        listOfTimers.remove(timer)
    }

    companion object

}
