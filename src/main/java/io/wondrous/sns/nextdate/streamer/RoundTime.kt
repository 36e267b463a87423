/*
 * Round length options, each with its length in seconds and a button label. fromTime maps a stored
 * number of seconds back to an option.
 */
package io.wondrous.sns.nextdate.streamer

import androidx.annotation.StringRes
import sns.core.R

enum class RoundTime(val timeInSec: Int, @StringRes val buttonResId: Int) {
    ONE_MIN(60, R.string.sns_next_date_filter_round_time_1_min),
    ONE_AND_HALF_MIN(90, R.string.sns_next_date_filter_round_time_1_min_and_half),
    TWO_MINS(120, R.string.sns_next_date_filter_round_time_2_min),
    THREE_MINS(180, R.string.sns_next_date_filter_round_time_3_min),
    FIVE_MINS(300, R.string.sns_next_date_filter_round_time_5_min);

    companion object {
        @JvmStatic
        fun fromTime(time: Int?): RoundTime {
            var roundTime: RoundTime? = null
            for (value in RoundTime.values()) {
                if (time != null && value.timeInSec == time) {
                    roundTime = value
                    break
                }
            }
            return roundTime ?: ONE_AND_HALF_MIN
        }
    }
}
