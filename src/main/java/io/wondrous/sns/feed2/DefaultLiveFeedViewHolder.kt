/*
 * Binds a live-feed or user card to its views. bind() unpacks the item into a video, a user,
 * metadata and a description, then toggles each badge, indicator and label from the config flags
 * and metadata, and finally starts or removes a live preview. Each optional view is looked up once
 * and may be absent from a given layout, so every update goes through a null check. Enabled states
 * are copied from the config at the start of bind() and later read back to decide visibility, so
 * that order matters. The bound item, config and user stay in fields that the click listeners and
 * requestLivePreview() read later.
 */
package io.wondrous.sns.feed2

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LevelListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.core.view.isVisible

import com.meetme.util.Strings
import com.meetme.util.android.Locales

import io.wondrous.sns.LiveTopSpotFrameDecoration
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.data.model.discover.DiscoverTrackingItem
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.livepreview.LivePreviewState
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItem
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItemDelegate
import io.wondrous.sns.tracking.createBroadcastDetailedSourceInfo
import io.wondrous.sns.ui.views.SnsDistanceLabelView
import io.wondrous.sns.ui.views.SnsLiveIndicatorView
import io.wondrous.sns.ui.views.SnsOfflineView
import io.wondrous.sns.ui.views.SnsViewersCountView
import io.wondrous.sns.util.FeedItemDecorationStyleHelper
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import io.wondrous.sns.util.extensions.setVisible

import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils
import java.util.concurrent.TimeUnit

/**
 * Also implements LivePreviewFeedItem so a feed can ask each holder to start or remove its
 * preview, while the preview work itself goes through livePreviewDelegate.
 */
open class DefaultLiveFeedViewHolder(
    view: View,
    imageLoader: SnsImageLoader,
    listener: LiveFeedViewHolder.Listener,
) : LiveFeedViewHolder(view), LivePreviewFeedItem {

    /**
     * Kept as a field because a plain constructor parameter is only visible in initializers;
     * bind() reaches it with this@DefaultLiveFeedViewHolder since it is called inside the
     * ImageView receiver scope.
     */
    private val imageLoader = imageLoader
    /**
     * One delegate per holder, shared by bind(), requestLivePreview() and removeLivePreview() for
     * this card's preview.
     */
    private val livePreviewDelegate = LivePreviewFeedItemDelegate()

    /**
     * Set on every bind, even to null; the click listeners and requestLivePreview() check it, so
     * they do nothing until a non-null item has been bound.
     */
    var videoItem: LiveFeedItem? = null
        protected set
    /**
     * Stored before any early return in bind(), so requestLivePreview() can read the preview
     * settings later.
     */
    var videoItemConfig: LiveFeedViewHolderConfig? = null
    /**
     * Read by requestLivePreview() for the user id and by the top spot label for its text.
     */
    var userDetails: SnsUserDetails? = null

    /**
     * Every lookup is nullable because a layout using this holder may omit any of these views; all
     * later updates skip missing ones.
     */
    private val imageView: ImageView? = view.findViewById(R.id.sns_broadcast_preview)
    private val nameView: TextView? = view.findViewById(R.id.sns_viewer_name)
    private val ageView: TextView? = view.findViewById(R.id.sns_viewer_age)
    private val topStreamerBadgeView: ImageView? = view.findViewById(R.id.top_streamer_badge)
    private val topGifterView: ImageView? = view.findViewById(R.id.top_gifter_badge)
    private val streamViews: SnsViewersCountView? = view.findViewById(R.id.sns_stream_views)
    private val distanceView: SnsDistanceLabelView? = view.findViewById(R.id.sns_live_distance)
    val followingBadgeView: ImageView? = view.findViewById(R.id.follow_badge)
    private val offlineIndicator: SnsOfflineView? = view.findViewById(R.id.sns_offline_indicator)
    private val liveIndicator: SnsLiveIndicatorView? = view.findViewById(R.id.sns_live_indicator)
    private val descriptionView: TextView? = view.findViewById(R.id.sns_viewer_stream_description)
    private val pollsBadge: ImageView? = view.findViewById(R.id.sns_polls_badge)
    val topSpotFrameDecoration: View? = view.findViewById(R.id.sns_item_view_top_spot_decoration)
    private val topSpotFrameMediumSquareDecorationMediumSquare = view.findViewById<TextView>(R.id.sns_item_view_top_spot_medium_square_decoration)
    private val recommendedIndicator: View? = view.findViewById(R.id.sns_debug_is_recommended_indicator)
    val featurePill: TextView? = view.findViewById(R.id.sns_live_feature_pill)
    private val spotlightsRankView: TextView? = view.findViewById(R.id.sns_view_spotlights_rank)

    /**
     * Zero saturation turns the profile image grayscale; the filter is built on first use and
     * reused for later binds of this holder.
     */
    private val blackAndWhiteColorFilter: ColorMatrixColorFilter by lazy {
        ColorMatrix().apply { setSaturation(0f) }.run { ColorMatrixColorFilter(this) }
    }

    init {
        // Badge clicks are ignored until an item is bound.
        topStreamerBadgeView?.setOnClickListener {
            if (videoItem != null) {
                listener.onTopStreamerBadgeClicked()
            }
        }

        // Reports whatever item is bound at click time, so a rebound holder reports its newest
        // item.
        view.setOnClickListener {
            videoItem?.let { item ->
                listener.onItemClicked(item, DefaultItemData)
            }
        }
    }

    /**
     * Subclasses overriding bind must call this so the shared fields, views and preview handling
     * stay in step.
     */
    @CallSuper
    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        videoItem = item
        videoItemConfig = config
        // videoItem and the config are stored before this return, so binding null clears videoItem
        // and turns the click handlers into no-ops.
        item ?: return
        val itemVideo = when (item) {
            is UserVideoFeedItem -> item.video
            is DiscoverUserVideoFeedItem -> item.video
            else -> null
        }

        // User cards carry their user directly; video cards take it from the video and require it
        // to be non-null.
        val itemUser = when (item) {
            is UserFeedItem -> item.user
            is UserVideoFeedItem -> item.video.userDetails!!
            is DiscoverUserVideoFeedItem -> item.video.userDetails!!
            else -> null
        }
        userDetails = itemUser
        val metadata = when (item) {
            is UserFeedItem -> item.metadata
            is UserVideoFeedItem -> item.metadata
            is DiscoverUserVideoFeedItem -> item.metadata
            else -> null
        }
        // For user cards the description is the display name with an @ prefix, for example "abc"
        // becomes "@abc"; an empty or null name passes through unchanged to setTextOrHideIfEmpty.
        val description = when (item) {
            is UserFeedItem -> when (val name = item.user.displayName) {
                "", null -> name
                else -> "@$name"
            }
            is UserVideoFeedItem -> item.video.streamDescription
            is DiscoverUserVideoFeedItem -> item.video.streamDescription
            else -> null
        }
        // Items without metadata or a user stop here after the fields are stored, so none of the
        // views below change.
        if (metadata == null) return
        val user = userDetails
        if (user == null) return

        // These flags record the config switches on the views themselves; later blocks read
        // isEnabled back instead of the config, so they must run first.
        topStreamerBadgeView?.isEnabled = config.isTopStreamerEnabled
        topGifterView?.isEnabled = config.isTopGifterEnabled
        ageView?.isEnabled = config.isStreamerAgeEnabled
        pollsBadge?.isEnabled = config.isPollsIconEnabled
        distanceView?.isEnabled = config.isDistanceDisplayEnabled
        spotlightsRankView?.isEnabled = config.isSpotlightEnabled
        // User cards with no video always keep the description enabled; video cards need the
        // stream description switch.
        descriptionView?.isEnabled = itemVideo == null || config.isStreamDescriptionsEnabled

        nameView?.text = user.fullName
        val imageUrl = user.profilePicSquare
        // Non-video items count as inactive, which feeds the grayscale filter here and the offline
        // indicator below.
        val isVideoActive = itemVideo?.isActive ?: false
        imageView?.run {
            visibility = View.VISIBLE
            if (imageUrl != null) {
                this@DefaultLiveFeedViewHolder.imageLoader.loadImage(imageUrl, this, SnsImageLoader.Options.DEFAULT)
            } else {
                this@DefaultLiveFeedViewHolder.imageLoader.loadImage(
                    this,
                    sns.common.ui.R.drawable.sns_ic_default_profile_50_normal
                )
            }
        }

        // Grayscale applies only when the offline indicator is enabled and the stream is not
        // active; in every other case the filter is cleared, so a reused image view does not stay
        // gray.
        offlineIndicator?.run {
            val showColor = isEnabled && !isVideoActive
            imageView?.colorFilter = if (showColor) blackAndWhiteColorFilter else null
        }

        // An enabled age view hides when the age is null and shows the formatted age otherwise; a
        // disabled one is not touched here.
        val age = user.age
        ageView?.run {
            if (isEnabled) {
                if (age == null) {
                    visibility = View.GONE
                } else {
                    this.text = this.context.getString(R.string.sns_live_feed_age, age)
                    this.visibility = View.VISIBLE
                }
            }
        }
        // Cards without a video pass a viewer count of 0.
        val totalViewers = itemVideo?.totalViewers ?: 0
        streamViews?.showViewerCountOrHide(totalViewers.toLong())
        val isLive = itemVideo?.isActive ?: false
        // With both indicators enabled, an active stream shows only the live indicator and
        // anything else shows only the offline one.
        liveIndicator?.setVisible(liveIndicator.isEnabled && isLive)
        val isActive = itemVideo?.isActive ?: false
        offlineIndicator?.setVisible(offlineIndicator.isEnabled && !isActive)
        val distance = metadata.distanceInKm
        distanceView?.run {
            // A distance of zero or less hides the label and clears its text.
            if (isEnabled && distance > 0) {
                if (Locales.prefersDistanceInKm()) {
                    // Always show at least 1km away vs. 0km
                    val distanceInKm = Math.max(1, Math.round(distance))
                    // Rounding happens before the minimum, so 0.3 km rounds to 0 and is raised to
                    // 1, while 2.6 km shows as 3.
                    this.text = context.getString(sns.common.ui.R.string.sns_distance_km, distanceInKm)
                } else {
                    // Other locales get the kilometre value converted by Locales.getMiles.
                    this.text = context.getString(sns.common.ui.R.string.sns_distance_mi, Locales.getMiles(distance))
                }
                this.visibility = View.VISIBLE
            } else {
                this.text = null
                this.visibility = View.GONE
            }
        }

        topStreamerBadgeView?.setVisible(topStreamerBadgeView.isEnabled && user.isTopStreamer)
        topGifterView?.let {
            // The gifter icon is set from the badge tier even when the badge ends up hidden.
            val tier = user.badgeTier
            val iconRes = SnsBadgeTierUtils.getTopGifterBadgeIcon(tier)
            it.setImageResource(iconRes)
            it.setVisible(topGifterView.isEnabled && user.isTopGifter)
        }

        val following = metadata.isFollowing
        followingBadgeView?.run {
            // Visibility only changes while the view is enabled.
            if (isEnabled) visibility = if (following.isTrue) View.VISIBLE else View.GONE
        }

        val hasVideo = itemVideo != null
        val battleTagEnabled = config.isBattleTagEnabled
        descriptionView?.run {
            val battleTag = metadata.battleTag
            // A battle tag on a video card takes priority over the description and shows even when
            // the description view is disabled, as long as the battle tag switch is on.
            if (hasVideo && battleTag != null && !Strings.isEmpty(
                    battleTag.displayName
                ) && battleTagEnabled
            ) {
                text = context.getString(sns.battles.res.R.string.sns_battle_hashtag, battleTag.displayName)
                visibility = View.VISIBLE
            } else if (isEnabled) {
                setTextOrHideIfEmpty(description)
            } else {
                visibility = View.GONE
            }
        }

        // The polls badge is hidden on every bind, whatever its enabled flag.
        pollsBadge?.run {
            setVisible(false)
        }
        spotlightsRankView?.run {
            if (isEnabled) {
                // A score of zero or less hides the rank view, though its text is still set.
                this.visibility =
                    if (metadata.spotlightsScore > 0) View.VISIBLE else View.GONE
                this.text = metadata.spotlightsScore.toString()
            } else {
                visibility = View.GONE
            }
        }

        val recommendedIndicatorEnabled = config.isRecommendedIndicatorEnabled
        // The recommended marker follows the metadata only when the config switch is on.
        recommendedIndicator?.run {
            if (recommendedIndicatorEnabled) {
                this.setVisible(metadata.isRecommendation)
            } else {
                this.visibility = View.GONE
            }
        }

        // This is the same condition as showTopSpotFrame below; this copy gates the feature pill,
        // the other the frame.
        val isTopSpotDecorated = config.isTopSpotDecoratorEnabled && metadata.isTrendingContestLeader
        // True when the switch is on or the item is not a medium square Discover card; plain feed
        // items give a null card type, which is not MEDIUM_SQUARE, so they also take the frame
        // branch. Only medium square Discover cards with the switch off use the text label.
        val isTrendingTabTopSpot = config.isTrendingTabTopSpotDecorator
                || ((videoItem as? DiscoverUserVideoFeedItem)?.cardType != DiscoverCardType.MEDIUM_SQUARE)
        val topSpotFrameText = userDetails?.fullName
        val isDecorationShown = isDecorationShown(config, metadata)
        val showTopSpotFrame = metadata.isTrendingContestLeader && config.isTopSpotDecoratorEnabled
        // Any shown decoration hides the description, overriding what the description block set.
        if (isDecorationShown) descriptionView?.setVisible(false)
        if (isTrendingTabTopSpot) {
            topSpotFrameDecoration?.run {
                setVisible(showTopSpotFrame)
                // Only a LiveTopSpotFrameDecoration has the inner frame, whose background level is
                // switched to the top spot level from resources.
                if (showTopSpotFrame && this is LiveTopSpotFrameDecoration) {
                    val frameView = topSpotContainerFrame
                    (frameView.background as LevelListDrawable).level =
                        context.resources.getInteger(R.integer.sns_live_decoration_top_spot_frame_level)
                    frameView.setVisible(true)
                }
            }
        } else {
            // Medium square cards show the user's full name in this label instead of the frame.
            topSpotFrameMediumSquareDecorationMediumSquare?.run {
                setVisible(showTopSpotFrame)
                text = topSpotFrameText
            }
        }

        val feedCardDecorationStyle = config.feedCardDecorationStyle
        // The pill appears only in PILL style, when no top spot frame applies and at least one
        // enabled decoration matches.
        if (feedCardDecorationStyle == FeedCardDecorationStyle.PILL
            && !isTopSpotDecorated
            && isDecorationShown(config, metadata)
        ) {
            // The first matching metadata flag in this order picks the style, so an item that is
            // both a battle and featured gets the featured style; if none match, the pill hides.
            val decorationStyle = when {
                metadata.isBlindDateModeActivated -> {
                    FeedItemDecorationStyleHelper(
                        context,
                        R.attr.snsFeedDecorationStyleBlindDate,
                        R.style.Sns_FeedCard_Decoration_BlindDate
                    )
                }
                metadata.isNextDateGame -> FeedItemDecorationStyleHelper(
                    context,
                    R.attr.snsFeedDecorationStyleNextDate,
                    R.style.Sns_FeedCard_Decoration_NextDate
                )
                metadata.isFeaturedModeActivated -> FeedItemDecorationStyleHelper(
                    context,
                    R.attr.snsFeedDecorationStyleFeatured,
                    R.style.Sns_FeedCard_Decoration_Featured
                )
                metadata.isBattle -> FeedItemDecorationStyleHelper(
                    context,
                    R.attr.snsFeedDecorationStyleBattles,
                    R.style.Sns_FeedCard_Decoration_Battles
                )
                metadata.isNextGuest -> FeedItemDecorationStyleHelper(
                    context,
                    R.attr.snsFeedDecorationStyleNextGuest,
                    R.style.Sns_FeedCard_Decoration_NextGuest
                )
                else -> null
            }
            featurePill?.visibility = if (decorationStyle != null) View.VISIBLE else View.GONE
            featurePill?.text = decorationStyle?.labelName
            featurePill?.run {
                val drawable: GradientDrawable? = if (decorationStyle != null) {
                    GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(decorationStyle.labelBgStartColor, decorationStyle.labelBgEndColor)
                    ).apply {
                        // Half the label height fully rounds the ends, for example a height of 40
                        // gives a radius of 20.
                        cornerRadius = decorationStyle.labelHeight / 2.toFloat()
                    }
                } else {
                    null
                }
                background = drawable
            }
        } else {
            featurePill?.isEnabled = false
            featurePill?.visibility = View.GONE
        }

        // Must run after the pill block because it reads the pill's visibility; with the pill,
        // viewer count and distance all visible, it is true.
        val layoutHasAllFields: Boolean = streamViews != null
                && distanceView != null
                && featurePill?.isVisible == true
                && streamViews.isVisible
                && distanceView.isVisible
        if (layoutHasAllFields) {
            // No room for the feature pill, viewer count and distance at once, so the distance is dropped
            distanceView?.visibility = View.GONE
        }
        // Hide the distance element so that we have space for the spotlight score
        if (metadata.spotlightsScore > 0 && spotlightsRankView?.isEnabled.orFalse()) {
            distanceView?.visibility = View.GONE
        }

        // bind() starts previews only for listed positions, for example a list of [0, 1] covers
        // the first two cards; every other position removes any preview left from an earlier item.
        val livePreviewsEnabled =
            config.livePreviewConfig.isLivePreviewEnabled && config.livePreviewConfig.livePreviewPositions.contains(
                position
            )
        val livePreviewContainerView = livePreviewContainerView()
        val tmgUserId = user.tmgUserId
        val screenSource = getLivePreviewScreenSource(item, config.livePreviewConfig.screenSource)
        val livePreviewMaxTimeInMs = config.livePreviewConfig.livePreviewMaxTimeInMs
        // The screen name separates marquee Discover items from every other card in the preview
        // request.
        val screenName =
            if (item is DiscoverUserVideoFeedItem && item.layoutType == DiscoverLayoutType.MARQUEE) {
                "marqueeItem"
            } else {
                "feedItem"
            }
        // Without a user id no preview starts, and any existing one is removed.
        if (livePreviewsEnabled && tmgUserId != null) {
            livePreviewDelegate.addLivePreview(
                livePreviewContainerView,
                position,
                tmgUserId,
                screenSource,
                TimeUnit.MILLISECONDS.toSeconds(livePreviewMaxTimeInMs),
                screenName,
                previewStateChanged = {
                    imageView?.visibility = when (it) {
                        is LivePreviewState.Previewing -> View.INVISIBLE
                        else -> View.VISIBLE
                    }
                }
            )
        } else {
            livePreviewDelegate.removeLivePreview()
        }
    }

    /**
     * Builds the tracking info for a preview, marked as a live-preview view. Discover items with a
     * category also record their multi-row grid position or marquee position
     * (absoluteAdapterPosition). This version's tracking item has no section field, so the "more"
     * section of FEED layouts is not recorded.
     */
    private fun getLivePreviewScreenSource(item: LiveFeedItem, screenSource: String): DetailedSourceInfo {
        return if (item is DiscoverUserVideoFeedItem && item.category != null ) {
            createBroadcastDetailedSourceInfo(
                videoItem = item,
                source = screenSource,
                cardType = CardType.GRID.cardTypeName,
                derivative = Derivative.NONE.derivativeName,
                gridPosition = if (item.layoutType == DiscoverLayoutType.MULTI_ROW) absoluteAdapterPosition else null,
                discoverTrackingItem = DiscoverTrackingItem(
                    marqueePosition = if(item.layoutType == DiscoverLayoutType.MARQUEE) absoluteAdapterPosition else null,
                    category = item.category,
                ),
                isLivePreview = true
            )
        } else createBroadcastDetailedSourceInfo(
            videoItem = item,
            source = screenSource,
            cardType = CardType.GRID.cardTypeName,
            derivative = Derivative.NONE.derivativeName,
            isLivePreview = true
        )
    }

    /**
     * Subclasses can return a child view to host the preview; the default uses the whole card.
     */
    protected open fun livePreviewContainerView(): View = itemView

    /**
     * Removes the preview when the holder is recycled, so it does not carry over to the next bound
     * item.
     */
    override fun onRecycleViewHolder() {
        removeLivePreview()
    }

    override fun removeLivePreview() {
        livePreviewDelegate.removeLivePreview()
    }

    /**
     * Returns without effect until bind() has stored a user id, a config and an item.
     */
    override fun requestLivePreview() {
        val tmgUserId = userDetails?.tmgUserId ?: return
        val config = videoItemConfig ?: return
        val livePreviewConfig = config.livePreviewConfig ?: return
        val item = videoItem ?: return

        // Previews for configured positions are started from bind()
        if (livePreviewConfig.livePreviewPositions.isNotEmpty()) {
            return
        }

        val livePreviewContainerView = livePreviewContainerView()
        // Uses the holder's current adapter position rather than the one passed to bind(), which
        // may have shifted since.
        val position = bindingAdapterPosition
        val screenSource = getLivePreviewScreenSource(item, livePreviewConfig.screenSource)
        val livePreviewMaxTimeInMs = livePreviewConfig.livePreviewMaxTimeInMs
        val screenName =
            if (item is DiscoverUserVideoFeedItem && item.layoutType == DiscoverLayoutType.MARQUEE) {
                "marqueeItem"
            } else {
                "feedItem"
            }
        livePreviewDelegate.addLivePreview(
            livePreviewContainerView,
            position,
            tmgUserId,
            screenSource,
            TimeUnit.MILLISECONDS.toSeconds(livePreviewMaxTimeInMs),
            screenName,
            previewStateChanged = {
                imageView?.visibility = when (it) {
                    is LivePreviewState.Previewing -> View.INVISIBLE
                    else -> View.VISIBLE
                }
            }
        )
    }

    /**
     * Always true, so any card using this holder can be asked for a preview.
     */
    override fun supportsLivePreview(): Boolean = true

    companion object {
        /**
         * Callable as a static from Java; the non-short-circuit or evaluates all six pairs, and
         * one true pair, such as the battles switch on for a battle stream, is enough to return
         * true.
         */
        @JvmStatic
        fun isDecorationShown(config: LiveFeedViewHolderConfig, metadata: VideoMetadata): Boolean {
            return (config.isNextDateDecorationEnabled && metadata.isNextDateGame) or
                (config.isBlindDateDecorationEnabled && metadata.isBlindDateModeActivated) or
                (config.isFeaturedDecorationEnabled && metadata.isFeaturedModeActivated) or
                (config.isVsIconEnabled && metadata.isBattle) or
                (config.isNextGuestDecorationEnabled && metadata.isNextGuest) or
                (config.isTopSpotDecoratorEnabled && metadata.isTrendingContestLeader)
        }
    }
}
