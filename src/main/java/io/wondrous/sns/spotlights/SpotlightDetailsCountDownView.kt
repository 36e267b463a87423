/*
 * Countdown view that shows the remaining time in its largest useful unit and schedules ticks to
 * match. format turns milliseconds into text with hours and minutes, hours only, minutes only, or
 * seconds. viewModel supplies a tick stream that starts with the full duration. It then fires once
 * a minute while whole minutes remain, then every second after that.
 */
package io.wondrous.sns.spotlights

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import io.reactivex.Observable
import io.wondrous.sns.countdown.SnsCountDownView
import java.util.concurrent.TimeUnit
import sns.core.R

class SpotlightDetailsCountDownView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet,
    @AttrRes defStyle: Int = sns.common.ui.R.attr.snsCountDownViewStyle
): SnsCountDownView(context, attrSet, defStyle) {

    override fun format(totalMillis: Long): CharSequence {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalMillis)
        if (totalSeconds <= 0) return context.getString(R.string.sns_spotlights_seconds, 0)

        val totalHours = TimeUnit.SECONDS.toHours(totalSeconds)
        val totalMinutes = TimeUnit.SECONDS.toMinutes(totalSeconds) - TimeUnit.HOURS.toMinutes(
            totalHours
        )
        val totalLeftSeconds =
            totalSeconds % TimeUnit.MINUTES.toSeconds(1)
        // Example: 3725000 ms gives 1 h 2 min, which uses the hours-and-minutes text. 3600000 ms
        // gives hours only. Seconds appear only below one minute, and zero or negative time shows
        // 0 seconds.
        return when {
            totalHours > 0 && totalMinutes > 0 -> context.getString(
                R.string.sns_spotlights_hours_and_minutes,
                totalHours,
                totalMinutes
            )
            totalHours > 0 -> context.getString(R.string.sns_spotlights_hours, totalHours)
            totalMinutes > 0 -> context.getString(R.string.sns_spotlights_minutes, totalMinutes)
            else -> context.getString(R.string.sns_spotlights_seconds, totalLeftSeconds)
        }
    }

    override val viewModel: CountDownViewModel get() {
        return object : CountDownViewModel {
            override fun tick(totalMillis: Long): Observable<Long> {
                val oneMinute = TimeUnit.MINUTES.toMillis(1)
                // For 150000 ms, the first minute tick waits 30000 ms and the next comes after
                // another 60000. take(2) then ends that stream, and per-second ticks follow with
                // no end.
                return Observable.concat(
                    if (totalMillis > oneMinute) Observable.interval(
                        totalMillis % oneMinute,
                        oneMinute,
                        TimeUnit.MILLISECONDS
                    ).take(totalMillis / oneMinute) else Observable.empty(),
                    Observable.interval(
                        1,
                        1,
                        TimeUnit.SECONDS
                    )
                ).startWith(totalMillis)
            }
        }
    }
}
