package io.wondrous.sns.broadcast

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

/**
 * Class that keeps track if user has opened the overflow menu in broadcast viewer screen
 */
class ViewerOverflowMenuShownPreference(preferences: SharedPreferences) :
    BooleanPreference(preferences, "PREF_KEY_VIEWERS_OVERFLOW_MENU_SHOWN")
