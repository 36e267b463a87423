package io.wondrous.sns.liveonboarding.viewer.cooldown

import android.content.SharedPreferences
import io.reactivex.Observable
import io.wondrous.sns.preference.LongPreference

/**
 * Keyed by user id, so each account keeps its own cooldown end time.
 */
class ViewerFirstGiftCooldownPreference(
    preferences: SharedPreferences,
    userId: String
) : LongPreference(preferences, "viewer_first_gift_cooldown_preference_$userId") {

    /**
     * The stored end time on subscription, then again after each change to this key (0 once it
     * is removed). Each subscriber registers its own listener, removed on dispose.
     */
    fun asObservable(): Observable<Long> = Observable.create { emitter ->
        emitter.onNext(get())
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == getKey()) {
                emitter.onNext(get())
            }
        }
        mPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { mPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** Forgets the stored end time. */
    fun remove() {
        delete()
    }
}
