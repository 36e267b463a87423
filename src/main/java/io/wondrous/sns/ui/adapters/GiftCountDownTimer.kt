/*
 * Counts down a gift promotion's remaining time and writes it into the holder's description text
 * once a second. Each tick picks a format from the time left: under one second shows the ended
 * text, 48 hours or more shows whole days, 1 to 47 hours shows hours, minutes and seconds, and
 * anything less shows minutes and seconds.
 */
package io.wondrous.sns.ui.adapters

import android.os.CountDownTimer
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.getString
import java.util.concurrent.TimeUnit
import sns.common.ui.R

class GiftCountDownTimer(
    millis: Long,
    private val holder: GiftProductViewHolder
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        holder.description?.run {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            if (seconds < 1) {
                text = holder.getString(R.string.sns_common_ended)
            } else {
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                // Minutes and seconds are the remainders after whole hours are taken out. For
                // 90,061,000 ms, hours is 25, minutes is 1501 − 1500 = 1 and secs is 90061 − 90000
                // − 60 = 1.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(hours)
                val secs = seconds - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)
                text = if (hours >= 48) {
                    val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished).toInt()
                    holder.context.resources.getQuantityString(R.plurals.sns_duration_days_full, days, days)
                } else if (hours in 1..47) {
                    holder.getString(sns.core.R.string.sns_gift_promotion_timer_format_h_m_s, hours, minutes, secs)
                } else {
                    holder.getString(sns.core.R.string.sns_gift_promotion_timer_format_m_s, minutes, secs)
                }
            }
        }
    }

    /**
     * Finishing does nothing, so the text keeps whatever the last tick wrote.
     */
    override fun onFinish() {}
}
