package io.wondrous.sns.broadcast.settingsMenu

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.streamer.effects.StreamerTouchUpSelectedPreference
import io.wondrous.sns.streamer.settings.StreamerSettingsArgs
import javax.inject.Inject

/**
 * The streamer's magic menu (effects), in the configured order.
 */
class StreamerEffectsMenuUseCase @Inject constructor(
    val configRepository: ConfigRepository,
    val streamerTouchUpSelectedPreference: StreamerTouchUpSelectedPreference
) {

    /**
     * One entry per name in the magic menu order; touch-up is on as the streamer last chose, the
     * others always. Unknown names give an empty, off entry.
     */
    fun getEffectsMenu(): Observable<List<StreamerSettingsArgs>> = configRepository.magicMenuConfig
        .take(1)
        .map { config ->
            config.order.map { name ->
                when (name) {
                    "touchUp" -> StreamerSettingsArgs("touchUp", streamerTouchUpSelectedPreference.get())
                    "masks", "backgrounds", "gestures" -> StreamerSettingsArgs(name, true)
                    else -> StreamerSettingsArgs("", false)
                }
            }
        }
}
