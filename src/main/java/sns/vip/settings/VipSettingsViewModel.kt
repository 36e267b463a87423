/*
 * Turns live config, profile data and user actions into RxJava streams for a VIP badge settings
 * screen. Live config decides whether the screen shows the UI-disabled state or the VIP settings.
 * The settings come from a supplied default or a fetch, and a badge-off, entrance-on pair is
 * written back as both off first. Events pushed into settingSubject and vipSupportSelected drive
 * badge updates and support requests. Config and user id streams use replay().refCount(), so
 * subscribers share one upstream subscription while any are subscribed.
 */
package sns.vip.settings

import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject
import sns.option.toOption
import sns.vip.data.SnsVipBadgeSettings
import sns.vip.data.events.VipSettingsEvent

class VipSettingsViewModel @Inject constructor(
       config: ConfigRepository,
       val profileRepository: ProfileRepository,
       val broadcastId: String?,
       snsProfileRepository: SnsProfileRepository,
       vipSettingsDefault: SnsVipBadgeSettings?
) : RxViewModel() {

    val vipConfig = config.liveConfig
            .map { it.vipConfig }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    val currentUserId = snsProfileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    val settingSubject = PublishSubject.create<VipSettingsEvent>()

    val vipSettingsChanged = settingSubject
            .switchMap {
                // switchMap disposes an update still in flight when a newer event arrives, so only
                // the latest toggle's result is emitted.
                profileRepository.updateVipBadgeSettings(broadcastId, it.entranceEnabled, it.badgeEnabled)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
            }
            .toResult()
            .success()

    /**
     * Only successful results with a non-empty URL pass the filter, and distinctUntilChanged stops
     * the same URL from being emitted again when the config refreshes.
     */
    val infoUrl: Observable<String> = config.liveConfig
            .map { it.topGifterConfig.learnMoreUrl!! }
            .toResult()
            .filter { it.isSuccess && !it.data.isNullOrEmpty() }
            .map { it.data!! }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

    val vipSettings: Observable<SnsVipBadgeSettings> = Observable.just(vipSettingsDefault.toOption())
            .switchMap { option ->
                if (option.isEmpty) {
                    // A non-null default skips this fetch. A failed fetch falls back to
                    // default-constructed settings instead of erroring the stream.
                    profileRepository.getVipBadgeSettings()
                            .onErrorReturn { SnsVipBadgeSettings() }
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                } else Observable.just(option.get())
            }
            .switchMap { settings ->
                // Entrance notifications without a badge are reset to both disabled
                if (!settings.badgeEnabled && settings.entranceNotificationEnabled) profileRepository.updateVipBadgeSettings(broadcastId, false, false)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .onErrorReturn { SnsVipBadgeSettings() }
                else Observable.just(settings)
            }

    val showVip: Observable<Vip>

    val showUiDisabled: Observable<Boolean>

    init {
        // Starts with Loading, then follows config, and switchMap drops the settings stream
        // whenever a new config arrives. It is shared so that showVip and showUiDisabled reuse one
        // subscription.
        val count = config.liveConfig
                .subscribeOn(Schedulers.io())
                .switchMap<State> { live ->
                    if (live.vipConfig.uiDisabled) Observable.just(State.UiDisabled)
                    else vipSettings.map { settings -> State.Vip(settings) }
                }
            .startWith(State.Loading)
            .replay()
            .refCount()

        // Loading and UiDisabled both map to Vip.Disabled, so only showUiDisabled tells them
        // apart.
        showVip = count
            .map { if (it is State.Vip) Vip.Enabled(it.settings) else Vip.Disabled }

        showUiDisabled = count.map { it is State.UiDisabled }
    }

    val vipSupportSelected: PublishSubject<Unit> = PublishSubject.create()
    val isVipSupportEnabled = vipConfig.map { it.supportEmailEnabled }
    val openVipSupport: Observable<Pair<String, String>> = vipSupportSelected
            .switchMap {
                // zipWith pairs support email and user id emissions by position, and a new
                // selection discards the previous pairing.
                vipConfig
                        .map { it.supportEmail }
                        .zipWith(currentUserId, BiFunction { email: String, userId: String -> Pair(email, userId) })
            }

    sealed class State {
        object Loading : State()
        object UiDisabled : State()
        data class Vip(val settings: SnsVipBadgeSettings) : State()
    }

    sealed class Vip {
        object Disabled : Vip()
        data class Enabled(val settings: SnsVipBadgeSettings) : Vip()
    }
}
