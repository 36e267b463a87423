/*
 * Stores a long value in the injected shared preferences under one fixed key, and exposes an
 * injected clock.
 */
package io.wondrous.sns.ui

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference
import javax.inject.Inject

class LoFiAnimationMessagePreferenceHelper @Inject constructor(preferences: SharedPreferences, val clock: SnsClock) :
    LongPreference(preferences, "key_lofi_animation_message_preference_helper")
