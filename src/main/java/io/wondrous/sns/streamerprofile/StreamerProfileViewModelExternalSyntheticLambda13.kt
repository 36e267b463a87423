/*
 * Picks one of several reactive streams from a StreamerProfileViewModel, chosen by classId. Each
 * branch reads a source held by the model: profile config, live config, the upload subject, the
 * media uploader or the streamer profile. Most branches then add a map or switchMap step. The
 * model's properties are read only when invoke runs, so the chosen source must already be set by
 * then.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.spotlights.SpotlightsViewModelExternalSyntheticLambda3

/**
 * Builds one of the view model's observables, chosen by [classId].
 */
class StreamerProfileViewModelExternalSyntheticLambda13(
    private val model: StreamerProfileViewModel,
    private val classId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Only 0 through 4 are matched explicitly. Any other classId, including negative values,
        // falls to the else branch and returns the profile-based stream.
        when (classId) {
            0 -> {
                return model.streamerProfileConfig
                    .map(
                        LevelBadgeSourceUseCaseExternalSyntheticLambda2(
                            StreamerProfileViewModelExternalSyntheticLambda16(model, 8),
                            21
                        )
                    )
            }
            1 -> {
                return model.configRepository.getLiveConfig()
                    .map(
                        StreamerProfileViewModelExternalSyntheticLambda17(
                            SpotlightsViewModelExternalSyntheticLambda3(22),
                            5
                        )
                    )
            }
            2 -> {
                return model.onUploadImagesSubject
                    .map(
                        LevelBadgeSourceUseCaseExternalSyntheticLambda2(
                            SpotlightsViewModelExternalSyntheticLambda3(13),
                            15
                        )
                    )
            }
            3 -> {
                // Throws IllegalArgumentException when the model has no uploader, so anyone using
                // selector 3 must make sure mediaUploader is set before invoking.
                val mediaUploader = model.mediaUploader
                    ?: throw IllegalArgumentException("MediaUploader is null")
                return mediaUploader.completionProgress()
            }
            4 -> {
                return model.configRepository.getLiveConfig()
                    .map(
                        LevelBadgeSourceUseCaseExternalSyntheticLambda2(
                            SpotlightsViewModelExternalSyntheticLambda3(16),
                            25
                        )
                    )
            }
            else -> {
                // distinctUntilChanged drops consecutive equal profiles, so a new inner stream is
                // built only when the profile actually changes. switchMap then drops the previous
                // inner stream each time a new profile arrives.
                return model.streamerProfile.distinctUntilChanged()
                    .switchMap(
                        LevelBadgeSourceUseCaseExternalSyntheticLambda2(
                            StreamerProfileViewModelExternalSyntheticLambda16(model, 6),
                            14
                        )
                    )
            }
        }
    }
}
