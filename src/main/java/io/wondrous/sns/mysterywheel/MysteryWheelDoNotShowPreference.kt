/*
 * Binds a StringSetPreference to the given SharedPreferences under the fixed key
 * mystery_wheel_do_not_show_ids.
 */
package io.wondrous.sns.mysterywheel

import android.content.SharedPreferences
import io.wondrous.sns.preference.StringSetPreference

class MysteryWheelDoNotShowPreference(preference: SharedPreferences)
    : StringSetPreference(preference, "mystery_wheel_do_not_show_ids")
