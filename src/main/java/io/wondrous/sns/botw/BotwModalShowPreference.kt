/*
 * Persists a map from string to long as a Gson-backed preference under a fixed key, with an empty
 * map as the default, and keeps a clock and a calendar for callers.
 */
package io.wondrous.sns.botw

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.GsonPreference
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

class BotwModalShowPreference @Inject constructor(
        preferences: SharedPreferences,
        @JvmField val snsClock: SnsClock
) : GsonPreference<Map<String, Long>>(
        preferences,
        "key_botw_modal_last_seen",
        emptyMap(),
        object : TypeToken<Map<String, Long>>() {}
) {

    // The "EST" zone ID is a fixed offset of UTC-5, with no daylight-saving shift.
    @JvmField
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("EST"))
}
