package io.wondrous.sns.videocalling

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.VideoCallingConfig
import javax.inject.Inject

/**
 * replay().refCount() shares one config subscription among concurrent subscribers; first() then
 * disposes it after one item.
 */
class VideoCallUseCaseSelector @Inject constructor(
        legacyVideoCallUseCase: LegacyVideoCallUseCase,
        encryptVideoCallUseCase: EncryptVideoCallUseCase,
        configRepository: ConfigRepository) {
    // Picks the use case from the first config value, falling back to the legacy one on error or no value
    val useCase = configRepository.videoCallingConfig
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay()
            .refCount()
            .map { config: VideoCallingConfig ->
                // Only enabled encryption selects the encrypting use case; otherwise legacy.
                if (config.enableEncryption) encryptVideoCallUseCase else legacyVideoCallUseCase
            }
            .onErrorReturnItem(legacyVideoCallUseCase)
            .first(legacyVideoCallUseCase)
}
