/*
 * Shows a live countdown to a stored end time in a text view. startTimer records the end time and
 * a show threshold, but subscribes to the view model's tick stream only while the view is
 * attached. Attaching replays the stored values, or shows zero at once if the end has passed. Each
 * tick rereads the clock, formats the remaining time, updates the activated state and hides the
 * view above the threshold. Subclasses supply the ticks and the format.
 */
package io.wondrous.sns.countdown

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.math.max

import sns.common.ui.R

abstract class SnsCountDownView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet,
    defStyle: Int = R.attr.snsCountDownViewStyle
) : AppCompatTextView(context, attrSet, defStyle) {

    /**
     * Tracks attachment, so a startTimer call made before attaching only stores its arguments.
     */
    private var isAttachedToWindowLocal = false
    private var disposable: Disposable? = null
    private var endTime = 0L
    /**
     * The view stays hidden while remaining time exceeds this, and the default MAX_VALUE keeps it
     * always shown.
     */
    private var timeLeftToShowTimerMs = Long.MAX_VALUE
    var highlightRemainingTimeMillis = 0L
    private var scheduledTime = 0L

    interface CountDownViewModel {
        fun tick(safeMillis: Long): Observable<Long>
    }


    abstract val viewModel: CountDownViewModel

    abstract fun format(millis: Long): CharSequence

    open fun onTextUpdate(remainingTimeMillis: Long) {
        // For example, a highlight of 10000 with 9000 ms left sets the view activated.
        isActivated = remainingTimeMillis < highlightRemainingTimeMillis
    }

    @CallSuper
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.isAttachedToWindowLocal = true
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis > endTime) {
            text = format(0)
            onTextUpdate(0)
            return
        }
        startTimer(endTime, timeLeftToShowTimerMs)
    }

    override fun onDetachedFromWindow() {
        this.isAttachedToWindowLocal = false
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    @JvmOverloads
    fun startTimer(endTime: Long, timeLeftToShowTimerMs: Long = Long.MAX_VALUE) {
        this.endTime = endTime
        this.timeLeftToShowTimerMs = timeLeftToShowTimerMs
        if (!isAttachedToWindowLocal) {
            return
        }
        disposable?.dispose()
        // Emitted values are ignored, so ticks only decide when the text refreshes, because each
        // tick rereads the clock.
        val millis = endTime - System.currentTimeMillis()
        val viewModel = viewModel
        disposable = viewModel.tick(millis)
            .takeWhile { System.currentTimeMillis() <= endTime }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                scheduledTime = endTime - System.currentTimeMillis()
                // The text is clamped at zero, but onTextUpdate gets the raw value, which can be
                // negative.
                text = format(max(0L, scheduledTime))
                onTextUpdate(scheduledTime)
                val shouldShow = scheduledTime <= timeLeftToShowTimerMs
                if (isVisible != shouldShow) {
                    visibility = if (shouldShow) VISIBLE else GONE
                }
            }
    }
}
