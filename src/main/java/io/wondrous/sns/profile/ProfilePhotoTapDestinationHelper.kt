package io.wondrous.sns.profile

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository

interface ProfilePhotoTapDestinationHelper {

    /** Single taps on the profile photo, with whether the current user is broadcasting. */
    val onPhotoSingleTapAndBroadcastingState: PublishSubject<Boolean>

    /** Where each photo tap leads, by the latest live config. */
    val photoTapDestination: Observable<PhotoTapDestination>

    enum class PhotoTapDestination {
        GALLERY,
        NONE
    }

    enum class ProfileType {
        STREAMER,
        MINI_PROFILE
    }

    /**
     * profileType is fixed for the instance, so every tap is mapped by the same rule.
     */
    class Mixin(
        configRepository: ConfigRepository,
        val profileType: ProfileType
    ) : ProfilePhotoTapDestinationHelper {

        /**
         * withLatestFrom drops taps sent before the live config first emits. The Boolean passed in
         * never affects the destination.
         */
        override val onPhotoSingleTapAndBroadcastingState: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

        // Each tap is paired with the destination derived from the latest live config
        override val photoTapDestination: Observable<PhotoTapDestination> =
            onPhotoSingleTapAndBroadcastingState
                .withLatestFrom(
                    configRepository.getLiveConfig()
                        .map { mapPhotoTapDestination(it.openPhotoGalleryFromMiniProfileEnabled) },
                    BiFunction { isBroadcasting: Boolean, destination: PhotoTapDestination -> destination })

        private fun mapPhotoTapDestination(galleryMiniProfileEnabled: Boolean): PhotoTapDestination =
            when (profileType) {
                ProfileType.STREAMER -> photoTapDestinationStreamer(galleryMiniProfileEnabled)
                ProfileType.MINI_PROFILE -> photoTapDestinationMiniProfile(galleryMiniProfileEnabled)
            }

        private fun photoTapDestinationStreamer(galleryMiniProfileEnabled: Boolean): PhotoTapDestination =
            if (galleryMiniProfileEnabled) {
                PhotoTapDestination.GALLERY
            } else {
                PhotoTapDestination.NONE
            }

        /**
         * Enabling the flag sends mini-profile taps to the gallery.
         */
        private fun photoTapDestinationMiniProfile(galleryMiniProfileEnabled: Boolean): PhotoTapDestination =
            if (galleryMiniProfileEnabled) {
                PhotoTapDestination.GALLERY
            } else {
                PhotoTapDestination.NONE
            }
    }
}
