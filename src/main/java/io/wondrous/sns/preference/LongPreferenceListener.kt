/*
 * Forwards changes of one preference key to an Rx emitter. On each SharedPreferences change
 * callback it compares the changed key with the target's key and, when they match, reads the
 * current value and emits it. The class id chooses the cast: 0 long, 1 string set, 2 boolean and
 * any other value a typed preference. These ids match the ones LongPreferenceSubscriber and
 * LongPreferenceCancellable use.
 */
package io.wondrous.sns.preference

import android.content.SharedPreferences
import com.meetme.util.Objects
import io.reactivex.ObservableEmitter

class LongPreferenceListener(private val target: GenericPreference, private val emitter: ObservableEmitter<Any>, private val classId: Int) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        when (classId) {
            0 -> {
                val preference = target as LongPreference
                if (Objects.equals(key, preference.mKey)) {
                    // The value is read back through the preference rather than from the raw
                    // SharedPreferences, so the preference's own default and parsing apply.
                    val value = preference.get()
                    emitter.onNext(value)
                }
            }

            1 -> {
                val preference = target as StringSetPreference
                if(key == preference.mKey){
                    emitter.onNext(preference.get())
                }
            }

            2 -> {
                val preference = target as BooleanPreference
                if (Objects.equals(key, preference.mKey)) {
                    val value = preference.get()
                    emitter.onNext(value)
                }
            }
            else -> {
                val preference = target as TypedPreference<Any>
                if (Objects.equals(key, preference.mKey)) {
                    val value = preference.get()
                    emitter.onNext(value)
                }
            }
        }
    }
}
