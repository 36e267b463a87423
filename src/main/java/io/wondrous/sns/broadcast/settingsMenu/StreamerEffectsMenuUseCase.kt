package io.wondrous.sns.broadcast.settingsMenu

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.streamer.effects.StreamerTouchUpSelectedPreference
import javax.inject.Inject

/**
 * Only bundles these two dependencies for injection; it has no logic.
 */
class StreamerEffectsMenuUseCase @Inject constructor(
    val configRepository: ConfigRepository,
    val streamerTouchUpSelectedPreference: StreamerTouchUpSelectedPreference
)
