/*
 * Long shared-preference value that the pledge check adds the repeat period to and compares with
 * the clock's now.
 */
package com.selvetor.safety

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference
import javax.inject.Inject

internal class SafetyPledgeSeenPreference @Inject constructor(preferences: SharedPreferences, val clock: SnsClock) : LongPreference(preferences, "safety_pledge_shown_timestamp")
