/*
 * Binds a LongPreference to one fixed shared-preferences key and exposes the injected SnsClock as
 * a public property beside it.
 */
package io.wondrous.sns.nextdate.viewer

import android.content.SharedPreferences
import com.meetme.util.annotation.Mockable
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference
import javax.inject.Inject

@Mockable
open class JoinTooltipPreference @Inject constructor(
        preferences: SharedPreferences,
        val clock: SnsClock
) : LongPreference(preferences, "next_date_join_tooltip_last_timestamp") {

    private companion object
}
