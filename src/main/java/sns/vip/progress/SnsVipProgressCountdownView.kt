/*
 * A countdown view that formats its text with VipProgressRemainingTimeFormatter and takes its tick
 * stream from the nested view model. That stream first ticks once a minute for the time beyond the
 * final hour, then once a second for one hour.
 */
package sns.vip.progress

import android.content.Context
import android.util.AttributeSet
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.countdown.SnsCountDownView
import java.util.concurrent.TimeUnit

class SnsVipProgressCountdownView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet,
    defStyle: Int = 0
) : SnsCountDownView(context, attrSet, defStyle) {

    private val formatter = VipProgressRemainingTimeFormatter(context)
    override val viewModel: SnsCountDownView.CountDownViewModel = VipProgressCountdownViewModel()

    override fun format(millis: Long): CharSequence = formatter.format(millis)

    internal class VipProgressCountdownViewModel : SnsCountDownView.CountDownViewModel {
        override fun tick(millis: Long): Observable<Long> {
            var emitMinuteCountDown = Observable.empty<Long>()
            val minutesCount = TimeUnit.MILLISECONDS.toMinutes(millis)
            // toMinutes truncates, so this branch starts at 60 whole minutes. For example, 2h30m
            // gives onlyMinutes 90, and take(91) emits 0 to 90 over 90 minutes, then completes.
            if (minutesCount > 59) {
                // only countdown minutes for more than an 1h so it doesn't overlap with the hour + minutes with seconds
                val onlyMinutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(1))
                emitMinuteCountDown = Observable.interval(0, 1, TimeUnit.MINUTES, Schedulers.computation())
                        .take(onlyMinutes + 1)
            }

            val durationSeconds = TimeUnit.HOURS.toSeconds(1)
            // interval starts at 0, so take(3601) gives 3601 values that span exactly 3600
            // seconds.
            val emitSecondsCountDown = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                    .take(1 + durationSeconds)

            // concat subscribes to the seconds stream only after the minute stream completes. The
            // minute stream is empty under 60 minutes, so seconds start at once, counting from 0
            // again.
            return Observable.concat(emitMinuteCountDown, emitSecondsCountDown)
        }
    }
}
