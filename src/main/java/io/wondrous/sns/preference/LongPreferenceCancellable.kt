/*
 * Unregisters a change listener from a preference's backing SharedPreferences when an Rx
 * subscription ends. The class id picks the type the target is cast to: 0 long, 1 string set, 2
 * boolean and any other value a typed preference. Every branch then removes the same listener, so
 * the id must match the target's real type or the cast throws ClassCastException.
 */
package io.wondrous.sns.preference

import android.content.SharedPreferences
import io.reactivex.functions.Cancellable

class LongPreferenceCancellable(private val target: GenericPreference, private val listener: SharedPreferences.OnSharedPreferenceChangeListener, private val classId: Int) : Cancellable {
    override fun cancel() {
        when (classId) {
            0 -> {
                val preference = target as LongPreference
                // The listener is cast as well, so this class only accepts listeners built as
                // LongPreferenceListener.
                val lambda = listener as LongPreferenceListener
                preference
                        .mPreferences
                        .unregisterOnSharedPreferenceChangeListener(lambda)
            }
            1 -> {
                val preference = target as StringSetPreference
                val lambda = listener as LongPreferenceListener
                preference
                        .mPreferences
                        .unregisterOnSharedPreferenceChangeListener(lambda)
            }
            2 -> {
                val preference = target as BooleanPreference
                val lambda = listener as LongPreferenceListener
                preference
                        .mPreferences
                        .unregisterOnSharedPreferenceChangeListener(lambda)
            }
            else -> {
                val preference = target as TypedPreference<*>
                val lambda = listener as LongPreferenceListener
                preference
                        .mPreferences
                        .unregisterOnSharedPreferenceChangeListener(lambda)
            }
        }
    }
}
