/*
 * Stores an integer in shared preferences under the tooltip shown-count key, defaulting to 0 when
 * unset.
 */
package io.wondrous.sns.videocalling

import android.content.SharedPreferences
import io.wondrous.sns.preference.IntegerPreference
import javax.inject.Inject

class VideoChatTooltipPreference @Inject constructor(
        preferences: SharedPreferences
) : IntegerPreference(
        preferences,
        "key_video_chat_tooltip_shown_count",
        0
)
