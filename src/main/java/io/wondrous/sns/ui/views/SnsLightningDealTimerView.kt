/*
 * Countdown view that formats remaining time as zero-padded hours, minutes and seconds. It
 * supplies a view model whose ticker fires immediately and then every second on the computation
 * scheduler.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.countdown.SnsCountDownView
import java.util.concurrent.TimeUnit
import sns.payments.recharge.R

class SnsLightningDealTimerView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet,
    defStyle: Int = R.attr.snsLightningDealTimerStyle
) : SnsCountDownView(context, attrSet, defStyle) {

    /**
     * Example: 3,725,000 ms is 3725 s, giving 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as
     * "01:02:05". Hours are not wrapped, so they can exceed two digits.
     */
    override fun format(duration: Long): CharSequence =
        String.format(
            "%02d:%02d:%02d",
            *with(TimeUnit.MILLISECONDS.toSeconds(duration)) {
                Triple(
                    TimeUnit.SECONDS.toHours(this),
                    TimeUnit.SECONDS.toMinutes(this) % TimeUnit.HOURS.toMinutes(1),
                    this % TimeUnit.MINUTES.toSeconds(1)
                )
            }.toList().toTypedArray()
        )

    /**
     * The getter builds a new view model object on every access.
     */
    override val viewModel: CountDownViewModel get() = object : CountDownViewModel {
        override fun tick(durationMs: Long): Observable<Long> =
            Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
    }
}
