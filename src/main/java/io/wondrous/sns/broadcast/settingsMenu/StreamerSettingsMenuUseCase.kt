/*
 * Builds the streamer's settings sheet entries and keeps the toggleable states in step with
 * clicks. Gift audio and mirror each read a saved preference once their config arrives, then flip
 * on every emission of their click subject and save the result. Hearts follows the settings
 * repository. getSettingsMenu takes only the first value of each stream, so every list it gives is
 * a snapshot.
 */
package io.wondrous.sns.broadcast.settingsMenu

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.streamer.settings.StreamerSettingsArgs
import javax.inject.Inject

class StreamerSettingsMenuUseCase @Inject constructor(
    configRepository: ConfigRepository,
    val battlesRepository: BattlesRepository,
    broadcastGiftAudioPrefs: BroadcastGiftAudioPreference,
    val settingsRepository: SettingsRepository,
    broadcastMirrorPreviewPrefs: StreamerMirrorPreviewPreference
) {
    // Shared so the gift audio and mirror streams use one config subscription
    private val streamerInterfaceConfig = configRepository.streamerInterfaceConfig.share()

    /**
     * The pushed value is never read; only each emission counts, as one flip.
     */
    val toggleGiftAudioClickedSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Starts from the saved value once both configs have emitted, then negates it on each click
     * and saves each result: saved true with two clicks gives true, false, true.
     */
    val giftAudioStatus = configRepository.battlesConfig
        .share()
        .let { battlesConfig ->
            Observable.combineLatest(streamerInterfaceConfig, battlesConfig,
                BiFunction { _, _ -> broadcastGiftAudioPrefs.get() })
        }
        .take(1)
        .let(toggleGiftAudioClickedSubject::startWith)
        .scan { value, _ -> !value }
        .doOnNext { broadcastGiftAudioPrefs.set(it) }

    /**
     * Each emission asks the repository to toggle hearts.
     */
    val toggleHeartsClickedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits the repository's hearts state, then the outcome of each toggle request;
     * switchMapSingle drops a pending request when another click comes, and distinctUntilChanged
     * skips repeated values.
     */
    val heartsStatus = settingsRepository.isHeartsEnabled()
        .let { initial ->
            initial
                .mergeWith(
                    toggleHeartsClickedSubject.switchMapSingle { settingsRepository.toggleHeartsEnabled() })
        }
        .distinctUntilChanged()

    val toggleMirrorClickedSubject = PublishSubject.create<Boolean>()
    /**
     * Uses the saved mirror value only when both orders list their entry, otherwise starts false;
     * clicks then flip and save it as with gift audio, so one click from false stores true.
     */
    val mirrorStatus = streamerInterfaceConfig
        .map { config ->
            val streamerSettingsEnabled = config.streamerOverflowSortOrder.contains("streamerSettings")
            val mirrorFlipEnabled = config.streamerSettingsSortOrder.contains("mirror")
            if (streamerSettingsEnabled && mirrorFlipEnabled) preference@ broadcastMirrorPreviewPrefs.get() else false
        }
        .take(1)
        .let(toggleMirrorClickedSubject::startWith)
        .scan { value, _ -> !value }
        .doOnNext { broadcastMirrorPreviewPrefs.set(it) }

    /**
     * The settings sheet's entries, in the config's settings order, each with its current state.
     */
    fun getSettingsMenu(config: StreamerOverflowConfig): Observable<List<StreamerSettingsArgs>> =
        Observable.combineLatest(
            giftAudioStatus.take(1),
            heartsStatus.take(1),
            mirrorStatus.take(1),
            battlesRepository.getUserSettings(null).map { it.mergeBattleChat }.onErrorReturnItem(true).toObservable(),
            io.reactivex.functions.Function4 { giftAudio: Boolean, hearts: Boolean, mirror: Boolean, mergeBattleChat: Boolean ->
                config.streamerSettingsSortOrder.mapNotNull { name ->
                    when (name) {
                        "giftAudio" -> StreamerSettingsArgs(name, giftAudio)
                        "hearts" -> StreamerSettingsArgs(name, hearts)
                        "mirror" -> StreamerSettingsArgs(name, mirror)
                        "mergeBattleChat" -> StreamerSettingsArgs(name, mergeBattleChat)
                        else -> null
                    }
                }
            }
        )
}
