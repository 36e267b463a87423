/*
 * Turns a preference into a stream of its changes. When an observer subscribes, it registers a
 * LongPreferenceListener on the backing SharedPreferences. It also sets a
 * LongPreferenceCancellable, which unregisters that listener when the subscription ends. Nothing
 * is emitted at subscribe time; values arrive only on later changes to the key.
 */
package io.wondrous.sns.preference

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LongPreferenceSubscriber(private val target: GenericPreference, private val classId: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (classId) {
            0 -> {
                val preference = target as LongPreference
                // The same id goes to both the listener and the cancellable, so both cast the
                // target to the same type.
                val listener = LongPreferenceListener(preference, emitter, 0)
                preference.mPreferences.registerOnSharedPreferenceChangeListener(listener)
                // Android keeps only a weak reference to registered listeners, so the listener
                // stays reachable here through the cancellable held by the emitter. That
                // cancellable unregisters this exact instance.
                emitter.setCancellable(LongPreferenceCancellable(preference, listener, 0))
            }

            1 -> {
                val preference = target as StringSetPreference
                val listener = LongPreferenceListener(preference, emitter, 1)
                preference.mPreferences.registerOnSharedPreferenceChangeListener(listener)
                emitter.setCancellable(LongPreferenceCancellable(preference, listener, 1))
            }

            2 -> {
                val preference = target as BooleanPreference
                val listener = LongPreferenceListener(preference, emitter, 2)
                preference
                        .mPreferences
                        .registerOnSharedPreferenceChangeListener(listener)
                emitter.setCancellable(LongPreferenceCancellable(preference, listener, 2))
            }
            else -> {
                val preference = target as TypedPreference<*>
                // Any id other than 0 to 2 is passed on as 3, which the listener and cancellable
                // handle in their typed-preference branch.
                val listener = LongPreferenceListener(preference, emitter, 3)
                preference
                        .mPreferences
                        .registerOnSharedPreferenceChangeListener(listener)
                emitter.setCancellable(LongPreferenceCancellable(preference, listener, 3))
            }
        }
    }
}
