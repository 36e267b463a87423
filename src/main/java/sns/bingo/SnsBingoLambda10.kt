/*
 * Shows pushed values as text on one TextView, with classId choosing the mode. Id 0 shows a
 * balance with its currency icon. Any other id shows the time left. requireContext throws if the
 * fragment is not attached when invoke runs.
 */
package sns.bingo

import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import sns.time.formatDurationString

class SnsBingoLambda10(
    val view: TextView,
    val fragment: SnsBingoFragment,
    val classId: Int,
) : Function1<Any?, Any> {

    /**
     * A value of the wrong type for the branch throws ClassCastException; the return value is
     * always Unit.
     */
    override operator fun invoke(value: Any?): Any {
        when (classId) {
            0 -> {
                val balanceInfo = value as SnsBingoViewModel.BalanceInfo
                view.text = balanceInfo.formattedBalance
                // The currency icon goes only in the start slot at its own intrinsic size, which
                // clears the other three slots.
                view.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(fragment.requireContext(), balanceInfo.currencyResourceId),
                    null,
                    null,
                    null,
                )
            }
            else -> {
                val millis = value as Long
                // Seconds are only shown while less than an hour is left
                val showSeconds = millis < TimeUnit.HOURS.toMillis(1L)
                val context = fragment.requireContext()
                // Each unit is taken modulo the next larger one, then nulls are dropped and the
                // parts are joined with spaces. For 90,061,000 ms this gives 1 day, 25 % 24 = 1
                // hour, 1,501 % 60 = 1 minute and no seconds part.
                view.text = arrayOf<CharSequence?>(
                    null,
                    null,
                    formatDurationString(
                        TimeUnit.MILLISECONDS.toDays(millis).toInt(),
                        sns.common.ui.R.plurals.sns_duration_days,
                        context,
                    ),
                    formatDurationString(
                        (TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1L)).toInt(),
                        sns.common.ui.R.plurals.sns_duration_hours,
                        context,
                    ),
                    formatDurationString(
                        (TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L)).toInt(),
                        sns.common.ui.R.plurals.sns_duration_minutes,
                        context,
                    ),
                    if (showSeconds) {
                        // For 2,730,000 ms this gives 2,730 % 60 = 30 seconds alongside 45
                        // minutes.
                        formatDurationString(
                            (TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1L)).toInt(),
                            sns.common.ui.R.plurals.sns_duration_seconds,
                            context,
                        )
                    } else {
                        null
                    },
                ).filterNotNull().joinToString(" ")
            }
        }
        return Unit
    }
}
