/*
 * Serves streamer settings backed by local storage: the hearts-visibility flag and long values
 * stored under arbitrary keys. Hearts reads combine the streamer interface config with the stored
 * preference, while toggle and update write the preference and then read it back. Long values are
 * written and observed through the injected SharedPreferences. Each long read or write runs once
 * per current-user emission.
 */
package sns.settings.tmg

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import javax.inject.Inject
import sns.option.Option
import sns.option.toOption
import sns.settings.tmg.preference.BroadcastHeartsVisibilityPreference

@SettingsScope
class TmgSettingsRepository @Inject constructor(
    private val userApi: TmgUserApi,
    internal val preferences: SharedPreferences,
    private val heartsEnabledPreference: BroadcastHeartsVisibilityPreference,
    private val configRepository: ConfigRepository
) : SettingsRepository {

    /**
     * flatMap re-evaluates the gate on every config emission and merges the resulting streams, so
     * an emitted config is not dropped.
     */
    override fun isHeartsEnabled() = configRepository.streamerInterfaceConfig
        .flatMap {
            // The stored preference counts only while the streamer settings offer the hearts
            // toggle; without it hearts stay on.
            if ("streamerSettings" !in it.streamerOverflowSortOrder || "hearts" !in it.streamerSettingsSortOrder) Observable.just(true)
            else heartsEnabledPreference.toObservable()
        }

    override fun toggleHeartsEnabled(): Single<Boolean> {
        // The work runs on subscription, and the value emitted is the one read back after
        // flipping, so a stored true yields false.
        return Single.fromCallable {
            heartsEnabledPreference.flip()
            heartsEnabledPreference.get()
        }
    }

    override fun updateHeartsEnabled(enabled: Boolean): Single<Boolean> {
        return Single.fromCallable {
            heartsEnabledPreference.set(enabled)
            heartsEnabledPreference.get()
        }
    }

    /**
     * Typed shared preferences usage.
     */
    override fun setLong(key: String, newValue: Long?) = userApi.currentUser()
        .switchMapCompletable {
            // switchMapCompletable cancels a write still pending for the previous user when a new
            // user is emitted.
            Completable.fromAction {
                val editor = preferences.edit()
                // A null value removes the key; other values are stored by their runtime type
                when (val value: Any? = newValue) {
                    null -> editor.remove(key)
                    is Long -> editor.putLong(key, value)
                    is Int -> editor.putInt(key, value)
                    is String -> editor.putString(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Set<*> -> {
                        val componentType = value.javaClass.componentType!!

                        if (!String::class.java.isAssignableFrom(componentType)) {
                            throw IllegalArgumentException("Illegal value type ${componentType.canonicalName} for key=$key")
                        }
                        @Suppress("UNCHECKED_CAST")
                        editor.putStringSet(key, value as Set<String>)
                    }
                }
                // commit writes synchronously, so the Completable completes only after the value
                // is persisted.
                editor.commit()
            }
        }

    override fun getLong(key: String) = userApi.currentUser()
        .switchMap {
            // Merging the listener stream with an initial read means subscribers get the current
            // value first and later changes to this key. The listener registers before that read,
            // so a change in between still emits.
            Observable.merge(Observable.create<Option<Long>> { emitter ->
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changeKey ->
                    if (key != changeKey) return@OnSharedPreferenceChangeListener

                    // A removed key fires the listener too, and contains then reports false, so
                    // subscribers get the null converted by toOption.
                    val value = when (preferences.contains(changeKey)) {
                        true -> preferences.getLong(changeKey, 0)
                        else -> null
                    }.toOption()

                    emitter.onNext(value)
                }

                preferences.registerOnSharedPreferenceChangeListener(listener)

                // Unregistering on cancel stops the listener when switchMap moves to a new user or
                // the subscriber disposes.
                emitter.setCancellable {
                    preferences.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }, Observable.fromCallable {
                when (preferences.contains(key)) {
                    true -> preferences.getLong(key, 0)
                    else -> null
                }.toOption()
            })
        }
}
