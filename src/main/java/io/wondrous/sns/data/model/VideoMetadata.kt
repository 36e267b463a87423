/*
 * Carries the metadata for one video, keyed by its id, with optional flags, counts, scores and
 * guest details, and derives which broadcast id that video belongs to.
 */
package io.wondrous.sns.data.model

import com.meetme.util.OptionalBoolean
import io.wondrous.sns.data.model.battles.SnsTag

data class VideoMetadata(
    @JvmField val snsVideoId: String,
    @JvmField val distanceInKm: Float = -1.0f,

    @JvmField val isFollowing: OptionalBoolean = OptionalBoolean.DEFAULT,

    @JvmField var battleTag: SnsTag? = null,

    @JvmField val isBattle: Boolean = false,
    @JvmField val isPoll: Boolean = false,

    @JvmField val isNextDateGame: Boolean = false,

    @JvmField val isNextGuest: Boolean = false,
    @JvmField val isBlindDateModeActivated: Boolean = false,
    @JvmField val isFeaturedModeActivated: Boolean = false,
    @JvmField val source: String? = null,

    @JvmField val favoritesCount: Int = -1,
    @JvmField val isTrendingContestLeader: Boolean = false,

    @JvmField val isRecommendation: Boolean = false,
    @JvmField val mlName: String? = null,
    @JvmField val mlScore: Float? = null,

    val correlationId: String? = null,
    val correlationSource: String? = null,
    val relatedBroadcasts: List<String> = emptyList(),
    val spotlightsScore: Int = 0,
    val guestVideoMetadata: GuestVideoMetadata? = null
)

/**
 * The host's video id when this is a guest's video and it is known, otherwise this video's own id.
 */
val VideoMetadata.hostBroadcastId: String
    get() = guestVideoMetadata?.hostVideoId ?: snsVideoId
