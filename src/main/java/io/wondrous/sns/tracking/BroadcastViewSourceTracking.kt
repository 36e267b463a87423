/*
 * Builds the DetailedSourceInfo tracking record that describes where a broadcast view came from.
 * The VideoItem and LiveFeedItem overloads pull metadata and user details off the item and hand
 * them to the metadata/userDetails overload, which derives the favorite flag, badge, decoration,
 * discover placement, model and correlation fields. A separate overload accepts values the caller
 * has already derived. Badge and decoration each take the first matching flag in a fixed priority,
 * so a broadcast that is both a battle and featured is reported as a battle.
 */
package io.wondrous.sns.tracking

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.discover.DiscoverTrackingItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

import kotlin.jvm.JvmOverloads

@JvmOverloads
fun createBroadcastDetailedSourceInfo(
    videoItem: VideoItem,
    source: String?,
    cardType: String?,
    derivative: String?,
    gridPosition: Int? = null,
    discoverTrackingItem: DiscoverTrackingItem? = null,
    isLivePreview: Boolean? = null
) = createBroadcastDetailedSourceInfo(
    videoItem.metadata,
    videoItem.video.userDetails,
    source,
    cardType,
    derivative,
    gridPosition,
    discoverTrackingItem,
    isLivePreview
)

/**
 * The first true flag wins, so a user who is both top gifter and promoted gets "topGifter"; with
 * no flag set the badge is null.
 */
val SnsUserDetails.badge: String?
    get() = when {
        isTopGifter -> "topGifter"
        isTopStreamer -> "topStreamer"
        isPromoted -> "promoted"
        isPromotedNew -> "promotedNew"
        else -> null
    }

/**
 * Mode flags are checked before guests; only when none is set does guest metadata count:
 * totalGuests above 1 gives MULTIGUEST, 1 or fewer gives GUEST, and no guest metadata gives NONE,
 * so the result is never null.
 */
private val VideoMetadata.decorationType: DetailedSourceInfo.Decoration
    get() = when {
        isBattle -> DetailedSourceInfo.Decoration.BATTLE
        isFeaturedModeActivated -> DetailedSourceInfo.Decoration.FEATURED
        isBlindDateModeActivated -> DetailedSourceInfo.Decoration.BLINDDATE
        isNextDateGame -> DetailedSourceInfo.Decoration.NEXTDATE
        isNextGuest -> DetailedSourceInfo.Decoration.NEXTGUEST
        else -> guestVideoMetadata?.run {
            when {
                totalGuests > 1 -> DetailedSourceInfo.Decoration.MULTIGUEST
                else -> DetailedSourceInfo.Decoration.GUEST
            }
        } ?: DetailedSourceInfo.Decoration.NONE
    }

/**
 * Only these four feed item types carry metadata; any other LiveFeedItem yields null, which leaves
 * favorite, decoration, model, score and correlation null in the built record.
 */
val LiveFeedItem.metadata: VideoMetadata?
    get() = when (this) {
        is UserFeedItem -> metadata
        is SuggestedUserVideoFeedItem -> metadata
        is UserVideoFeedItem -> metadata
        is DiscoverUserVideoFeedItem -> metadata
        else -> null
    }


/**
 * UserFeedItem exposes its user directly, while the video-backed items take the user from their
 * video.
 */
val LiveFeedItem.userDetails: SnsUserDetails?
    get() = when (this) {
        is UserFeedItem -> user
        is SuggestedUserVideoFeedItem -> video.userDetails
        is UserVideoFeedItem -> video.userDetails
        is DiscoverUserVideoFeedItem -> video.userDetails
        else -> null
    }


/**
 * Same delegation as the VideoItem overload; an unrecognised feed item type passes both metadata
 * and user details as null.
 */
@JvmOverloads
fun createBroadcastDetailedSourceInfo(
    videoItem: LiveFeedItem,
    source: String?,
    cardType: String?,
    derivative: String?,
    gridPosition: Int? = null,
    discoverTrackingItem: DiscoverTrackingItem? = null,
    isLivePreview: Boolean? = null
) = createBroadcastDetailedSourceInfo(
    videoItem.metadata,
    videoItem.userDetails,
    source,
    cardType,
    derivative,
    gridPosition,
    discoverTrackingItem,
    isLivePreview
)

/**
 * Receiver form of the feed-item overload above, for callers that hold the item.
 */
@JvmName("createBroadcastDetailedSourceInfoFor")
@JvmOverloads
fun LiveFeedItem.createBroadcastDetailedSourceInfo(
    source: String?,
    cardType: String?,
    derivative: String?,
    gridPosition: Int? = null,
    discoverTrackingItem: DiscoverTrackingItem? = null,
    isLivePreview: Boolean? = null
) = createBroadcastDetailedSourceInfo(
    this,
    source,
    cardType,
    derivative,
    gridPosition,
    discoverTrackingItem,
    isLivePreview
)

/**
 * Central builder that the item overloads feed into; each derived field is null whenever its input
 * is null.
 */
fun createBroadcastDetailedSourceInfo(
    metadata: VideoMetadata?,
    userDetails: SnsUserDetails?,
    source: String?,
    cardType: String?,
    derivative: String?,
    gridPosition: Int? = null,
    discoverTrackingItem: DiscoverTrackingItem? = null,
    isLivePreview: Boolean? = null
): DetailedSourceInfo {
    // With null metadata isFavorite stays null rather than false.
    val isFollowing = metadata?.isFollowing?.toBoolean()
    val badge = userDetails?.badge
    // Null metadata gives a null decoration, not the name of NONE.
    val decoration = metadata?.decorationType?.decorationName
    // Marquee position, category and transition context are all null when no discoverTrackingItem
    // is given.
    val marqueePosition = discoverTrackingItem?.marqueePosition
    val category = discoverTrackingItem?.category
    val transitionContext = discoverTrackingItem?.transitionContext
    return DetailedSourceInfo(
        source = source,
        cardType = cardType,
        derivative = derivative,
        isFavorite = isFollowing,
        hasLivePreview = isLivePreview,
        badge = badge,
        decoration = decoration,
        gridPosition = gridPosition,
        marqueePosition = marqueePosition,
        category = category,
        transitionContext = transitionContext,
        model = metadata?.mlName,
        score = metadata?.mlScore,
        correlationInfo = metadata?.let { SnsEventCorrelationInfo(it.correlationId, it.correlationSource) }
    )
}

/**
 * For callers that already hold derived values; hasLivePreview is not passed, so
 * DetailedSourceInfo's own default applies, and the first four arguments rely on its parameter
 * order.
 */
@JvmOverloads
fun createBroadcastDetailedSourceInfo(
    source: String?,
    cardType: String? = null,
    derivative: String? = null,
    isFavorite: Boolean? = null,
    badge: String? = null,
    decoration: String? = null,
    gridPosition: Int? = null,
    discoverTrackingItem: DiscoverTrackingItem? = null,
    mlName: String? = null,
    mlScore: Float? = null,
    correlationInfo: SnsEventCorrelationInfo? = null
) = DetailedSourceInfo(
    source,
    cardType,
    derivative,
    isFavorite,
    badge = badge,
    decoration = decoration,
    gridPosition = gridPosition,
    marqueePosition = discoverTrackingItem?.marqueePosition,
    category = discoverTrackingItem?.category,
    transitionContext = discoverTrackingItem?.transitionContext,
    model = mlName,
    score = mlScore,
    correlationInfo = correlationInfo
)
