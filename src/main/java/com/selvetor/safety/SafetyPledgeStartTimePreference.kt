/*
 * Long shared-preference value that the pledge check compares with now as the window start. Its
 * clock is the one that check reads.
 */
package com.selvetor.safety

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference
import javax.inject.Inject

internal class SafetyPledgeStartTimePreference @Inject constructor(preferences: SharedPreferences, private val seenPreference: SafetyPledgeSeenPreference, val clock: SnsClock) : LongPreference(preferences, "safety_pledge_start_timestamp")
