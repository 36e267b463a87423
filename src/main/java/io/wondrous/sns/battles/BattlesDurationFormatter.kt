/*
 * Splits seconds into whole minutes and leftover seconds for the timer format string, so 150
 * seconds gives 2 and 30.
 */
package io.wondrous.sns.battles

import android.content.Context
import java.util.concurrent.TimeUnit
import sns.battles.res.R

object BattlesDurationFormatter {

    @JvmStatic
    fun format(context: Context, durationSeconds: Int): String =
            context.getString(R.string.sns_battles_timer_format, TimeUnit.SECONDS.toMinutes(durationSeconds.toLong()), durationSeconds % 60)

}
