/*
 * Runs a countdown view whose ticks refresh once a day while more than a day remains and then
 * every second, with the text coming from the injected formatter. The getter builds a new view
 * model on each read, and the base class reads it once per startTimer.
 */
package io.wondrous.sns.countdown

import android.content.Context
import android.util.AttributeSet

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import sns.common.ui.R

abstract class SnsTimedIconCountdownView @JvmOverloads constructor(
    private val formatter: SnsTimedIconFormatter,
    context: Context,
    attrSet: AttributeSet,
    defStyle: Int = R.attr.snsCountDownViewStyle
) : SnsCountDownView(context, attrSet, defStyle) {

    override val viewModel: CountDownViewModel
        get() = TimedIconCountdownViewModel()

    class TimedIconCountdownViewModel : CountDownViewModel {
        override fun tick(safeMillis: Long): Observable<Long> {
            // Countdown sequence:
            // - If more than a day remains: tick now and at the next whole-day boundary,
            //   then once a day until only one day remains
            // - Then tick every second for the last day
            val timeUnit = TimeUnit.MILLISECONDS

            // For 2.5 days, the remainder of 0.5 day gives ticks at 0 and 12 h, and the day
            // interval then ticks at 12 h and 36 h. Per-second ticks start at 36 h, when exactly
            // one day is left.
            val timeLimitedObservable = if (timeUnit.toDays(safeMillis) > 0) {
                val oneDayMillis = TimeUnit.DAYS.toMillis(1)
                val safeMillisMinusOneDay = safeMillis - oneDayMillis
                val daysLeft = timeUnit.toDays(safeMillisMinusOneDay)
                val timeLeftInDay = safeMillisMinusOneDay - TimeUnit.DAYS.toMillis(daysLeft)
                // A remainder of zero means the time is already on a day boundary, so no
                // partial-day tick is needed.
                val daysLeftObservable = if (timeLeftInDay == 0L) {
                    Observable.empty<Long>()
                } else {
                    Observable.interval(0, timeLeftInDay, timeUnit)
                        .take(2)
                }
                val remainingDaysInterval = Observable.interval(0, 1, TimeUnit.DAYS)
                    .take(daysLeft + 1)
                Observable.concat(daysLeftObservable, remainingDaysInterval)
            } else {
                Observable.empty<Long>()
            }

            val lastDayTime = TimeUnit.DAYS.toSeconds(1)
            // The 86401 ticks span a full day inclusive, and the base view's takeWhile stops them
            // at the end time.
            val secondIntervalObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(lastDayTime + 1)

            return Observable.concat(timeLimitedObservable, secondIntervalObservable)
        }
    }

    final override fun format(millis: Long): CharSequence {
        return formatter.format(millis)
    }

}
