/*
 * Turns a remaining duration in milliseconds into display text. It shows a plural day count when
 * at least one whole day remains, otherwise an HH:MM or MM:SS countdown string, and otherwise the
 * uppercased ended text.
 */
package sns.vip.progress

import android.content.Context
import android.text.format.DateUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import sns.common.ui.R
import sns.experimental.SnsInternal

@SnsInternal
class VipProgressRemainingTimeFormatter(val context: Context) {

    companion object {
        private val HH_MM_FORMAT = "%02d:%02d"
    }

    /**
     * Resolved once, at construction, from the context's resources.
     */
    val endResource = context.resources.getString(R.string.sns_common_ended)

    fun format(millis: Long): String {
        val daysLeft = TimeUnit.MILLISECONDS.toDays(millis)
        // Only whole days count here, so 23h59m gives 0 and falls through to the countdown.
        if (daysLeft > 0) {
            DateUtils.formatElapsedTime(daysLeft)
            return context.resources.getQuantityString(R.plurals.sns_duration_days_full, daysLeft.toInt(), daysLeft.toInt())
        }

        // Each unit is reduced modulo the next larger one, so 3,725,000 ms gives 1 hour, 2 minutes
        // and 5 seconds.
        val hours = TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)

        // With hours present, seconds are dropped (01:02); under an hour the same pattern shows
        // minutes and seconds (02:05). Under one second, and any negative input, falls to the
        // ended text.
        return when {
            hours > 0 -> context.resources.getString(
                    sns.vip.res.R.string.sns_vip_settings_remaining_time_countdown,
                    String.format(HH_MM_FORMAT, hours, minutes))
            seconds > 0 || minutes > 0 -> context.resources.getString(
                    sns.vip.res.R.string.sns_vip_settings_remaining_time_countdown,
                    String.format(HH_MM_FORMAT, minutes, seconds))
            else -> endResource.uppercase(Locale.getDefault())
        }
    }
}
