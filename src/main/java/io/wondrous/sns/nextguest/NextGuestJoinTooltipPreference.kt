/*
 * Binds a LongPreference to a fixed next-guest key and exposes the injected SnsClock as a public
 * property.
 */
package io.wondrous.sns.nextguest

import android.content.SharedPreferences
import com.meetme.util.annotation.Mockable
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference
import javax.inject.Inject

@Mockable
open class NextGuestJoinTooltipPreference @Inject constructor(
    preferences: SharedPreferences,
    val clock: SnsClock
) : LongPreference(preferences, "next_guest_join_tooltip_last_timestamp") {

    private companion object
}
