/*
 * Transforms an argument against a StreamerProfile fixed at construction, with classId picking the
 * transformation. Selector 0 takes an Int and returns an Observable built from the profile through
 * a chain of filters and maps, one of which depends on that Int. Selector 1 rewrites
 * favorites-notification icon data. Every other selector asks a cross-network config whether the
 * profile should be displayed. Each argument is cast without checks, so passing the wrong type
 * throws ClassCastException.
 */
package io.wondrous.sns.streamerprofile

import coil3.request.`ImageRequests_androidKt$$ExternalSyntheticLambda2`
import io.reactivex.Observable
import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.spotlights.SpotlightsViewModelExternalSyntheticLambda3
import io.wondrous.sns.streamerprofile.notifications.FavoritesNotificationsIconData

/**
 * Applies one of the profile-bound transformations, chosen by [classId].
 */
class StreamerProfileViewModelExternalSyntheticLambda148(
    private val profile: StreamerProfile,
    private val classId: Int
) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        when (classId) {
            0 -> {
                // targetId is captured in the third filter's predicate, so each call builds a
                // chain tied to that value.
                val targetId = arg as Int
                // Observable.just emits the single profile and completes. If any filter rejects
                // it, the stream completes empty without emitting anything.
                val requestObservable = Observable.just<StreamerProfile>(profile)
                    .filter(
                        StreamerProfileViewModelExternalSyntheticLambda17(
                            SpotlightsViewModelExternalSyntheticLambda3(19),
                            1
                        )
                    )
                    .map(
                        StreamerProfileViewModelExternalSyntheticLambda17(
                            SpotlightsViewModelExternalSyntheticLambda3(20),
                            2
                        )
                    )
                    .filter(
                        StreamerProfileViewModelExternalSyntheticLambda17(
                            `ImageRequests_androidKt$$ExternalSyntheticLambda2`(targetId, 15),
                            3
                        )
                    )
                    .map(
                        StreamerProfileViewModelExternalSyntheticLambda37(
                            `StreamerProfileViewModel$userViewerLevel$1$1$4`.INSTANCE,
                            1
                        )
                    )
                    .filter(
                        StreamerProfileViewModelExternalSyntheticLambda17(
                            SpotlightsViewModelExternalSyntheticLambda3(21),
                            4
                        )
                    )
                return requestObservable
            }
            1 -> {
                val data = arg as FavoritesNotificationsIconData
                // The icon stays enabled only when both conditions hold. For example,
                // isFollowing=false with toggleIconEnabled=true yields false.
                val isIconEnabled = profile.isFollowing && data.toggleIconEnabled
                // Returns a new object; the three tooltip and takeover flags are copied unchanged
                // from the input.
                return FavoritesNotificationsIconData(
                    isIconEnabled,
                    data.toggleIconTooltipEnabled,
                    data.toggleIconDisabledStateTooltipEnabled,
                    data.takeoverOffStateScreenEnabled
                )
            }
            else -> {
                // Reached for every classId other than 0 and 1.
                val config = arg as CrossNetworkCompatibilityConfig
                // Only the name of the profile's social network is passed, so the config's
                // decision depends on that name alone.
                val displayProfile = config.shouldHostAppDisplayProfile(
                    profile.socialNetwork.name
                )
                return displayProfile
            }
        }
    }
}
