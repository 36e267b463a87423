/*
 * Binds a boolean preference to one fixed key in the injected SharedPreferences, through
 * BooleanPreference.
 */
package io.wondrous.sns.conversation

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class ChatGiftsIconAnimatePreference @Inject constructor(preferences: SharedPreferences) :
    BooleanPreference(preferences, "PREF_KEY_CHAT_GIFT_ICON_ANIMATE")
