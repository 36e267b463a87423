/*
 * Implements SettingsRepository over SharedPreferences. Long values are exposed as Observables of
 * Option that re-emit when their key changes, and writes run through an editor on the io
 * scheduler. Hearts visibility is delegated to its own preference, gated by the streamer interface
 * config.
 */
package io.wondrous.sns.data

import android.content.SharedPreferences

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.broadcast.BroadcastHeartsVisibilityPreference

import sns.option.Option
import sns.option.toOption

class TmgSettingsRepository(
    private val preferences: SharedPreferences,
    private val heartsEnabledPreference: BroadcastHeartsVisibilityPreference,
    private val configRepository: TmgConfigRepository
) : SettingsRepository {

    override fun getLong(key: String): Observable<Option<Long>> {
        return toObservable(key)
    }

    override fun isHeartsEnabled(): Observable<Boolean> {
        // Hearts follow the stored preference only when the overflow order contains
        // "streamerSettings" and the settings order contains "hearts". Otherwise they are reported
        // as always enabled. Each config emission maps to its own inner stream.
        return configRepository.streamerInterfaceConfig.switchMap {
            val isInOverflow = "streamerSettings" in it.streamerOverflowSortOrder
            val isInSettings = "hearts" in it.streamerSettingsSortOrder
            if (isInOverflow && isInSettings) {
                heartsEnabledPreference.toObservable()
            } else {
                Observable.just(true)
            }
        }
    }

    override fun setLong(key: String, value: Long?): Completable {
        return update(key, value)
    }

    /**
     * Runs on subscription: it flips the stored value, then reads it back, so the result is the
     * value after the flip.
     */
    override fun toggleHeartsEnabled(): Single<Boolean> = Single.fromCallable {
        heartsEnabledPreference.flip()
        heartsEnabledPreference.get()
    }

    override fun updateHeartsEnabled(enabled: Boolean): Single<Boolean> = Single.fromCallable {
        heartsEnabledPreference.set(enabled)
        heartsEnabledPreference.get()
    }

    // Emits the current value first, then the new value on every change of the key
    private fun toObservable(key: String): Observable<Option<Long>> = Observable
        .create<Option<Long>> { subscribeToPreference(key, it) }
        .startWith(Observable.fromCallable { optionPreference(key) })

    /**
     * Each subscriber gets its own listener. The cancellable unregisters it on dispose, so no
     * emissions reach a disposed emitter.
     */
    private fun subscribeToPreference(key: String, emitter: ObservableEmitter<Option<Long>>) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            onPreferenceChanged(key, emitter, changedKey)
        }
        registerListener(listener)
        emitter.setCancellable {
            removeListener(listener)
        }
    }

    private fun onPreferenceChanged(
        key: String,
        emitter: ObservableEmitter<Option<Long>>,
        changedKey: String?
    ) {
        // The listener fires for every key in the file, so only the subscribed key is forwarded;
        // changedKey may be null. A removed key emits an empty Option.
        if (key == changedKey) {
            val option = optionPreference(key)
            emitter.onNext(option)
        }
    }

    private fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    private fun removeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    private fun optionPreference(key: String): Option<Long> {
        // contains() is checked first because getLong returns the default 0 for a missing key,
        // which would look the same as a stored 0.
        val value = if (preferences.contains(key)) {
            preferences.getLong(key, 0)
        } else {
            null
        }
        return value.toOption()
    }

    private fun update(key: String, value: Any?): Completable {
        return Completable
            .fromAction { updatePreference(key, value) }
            .subscribeOn(Schedulers.io())
    }

    private fun updatePreference(key: String, value: Any?) {
        val editor = preferences.edit()

        // The runtime type picks the editor method, and null removes the key. Unlisted types match
        // no branch, so commit writes nothing.
        when (value) {
            null -> editor.remove(key)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> {
                val clazz = value::class.java.componentType!!
                @Suppress("UNCHECKED_CAST")
                if (String::class.java.isAssignableFrom(clazz)) {
                    editor.putStringSet(key, value as Set<String>)
                } else {
                    throw IllegalArgumentException("Illegal value type ${clazz.canonicalName} for key=$key")
                }
            }
        }

        // commit() writes synchronously on the calling thread, which update() places on
        // Schedulers.io(). Its Boolean result is ignored.
        editor.commit()
    }
}
