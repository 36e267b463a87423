package io.wondrous.sns.nextdate

import android.content.SharedPreferences
import io.wondrous.sns.preference.LongPreference
import javax.inject.Inject

/**
 * When the next-date live preview introduction (NUE) was first shown, in milliseconds; 0 until
 * then.
 */
class NextDateLivePreviewNueStartTimePreference @Inject constructor(preferences: SharedPreferences) :
    LongPreference(preferences, "sns.nextdate.livepreview.nue.start_time")
