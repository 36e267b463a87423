/*
 * Adapts a paged list of live-feed items to RecyclerView rows and turns taps on those rows into
 * navigation and follow actions on a host fragment. `getItemViewType` maps each item class to a
 * number. The view-holder factory turns that number into a layout and a holder wired to the shared
 * `viewHolderListener`. The `COMPARATOR` tells the paging diff which rows moved or changed.
 * Binding is full, or partial when a payload carries only the follow state of a suggestion card.
 * Every action in the listener needs `listener` set to a hosting fragment and silently does
 * nothing while it is null.
 */
package io.wondrous.sns.feed2

import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverTrackingItem
import io.wondrous.sns.feed2.model.BattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.DiscoverBattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedHeaderFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverFeedMultiRowItem
import io.wondrous.sns.feed2.model.DiscoverFeedStoriesMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverStoryItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFavoritesEmptyHeaderFeedItem
import io.wondrous.sns.feed2.model.LiveFavoritesHeaderFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.feed2.model.SuggestionHeaderFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.feed2.model.toDiscoverUserVideoFeedItem
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.tracking.createBroadcastDetailedSourceInfo
import sns.plugins.requirePluginRegistry
import sns.stories.ext.SnsStoriesNavigatorExtension
import sns.stories.ext.StoriesViewerParams

open class LiveFeedAdapter @JvmOverloads constructor(
    val layoutInflater: LayoutInflater,
    val viewHolderFactory: LiveFeedViewHolder.Factory,
    val config: LiveFeedViewHolderConfig = LiveFeedViewHolderDefaultConfig()
) : PagedListAdapter<LiveFeedItem, LiveFeedViewHolder>(
    COMPARATOR
) {

    /**
     * Supplies the fragment every click handler acts on; while null, clicks, follows, manage and
     * badge taps are ignored.
     */
    var listener: Listener? = null
    /**
     * User ids read at bind time to check a suggestion card's follow box even when the item's
     * metadata does not say following yet; this adapter only reads the set, so callers add the
     * ids.
     */
    val followedSuggestions = mutableSetOf<String>()

    /**
     * One listener instance is handed to every holder created in `onCreateViewHolder`, so all rows
     * share this dispatch logic.
     */
    val viewHolderListener = object : LiveFeedViewHolder.Listener {

        override fun onItemClicked(item: LiveFeedItem, data: SelectedLiveFeedItemData) {
            // Resolved once per click; with no listener or fragment the tap is dropped before any
            // type check.
            val fragment = listener?.fragment ?: return
            // Kotlin runs only the first matching branch, so if an item matched several checks,
            // only the earlier one would handle it.
            when (item) {
                is UserFeedItem -> fragment.openProfile(item.user)
                is SuggestedUserVideoFeedItem -> {
                    val feedItem = item as SuggestedUserVideoFeedItem
                    val video = feedItem.video
                    // Inactive broadcasts open the streamer's profile instead of the video.
                    if (video.isActive) {
                        fragment.joinViewModel.onVideoSelected(feedItem.metadata)
                        // The current paged list is snapshotted, or an empty list is used when
                        // none is loaded, so the opened video screen gets the feed items around
                        // the one tapped.
                        val items = fragment.adapter.currentList?.snapshot() ?: emptyList()
                        // Opening is posted to the fragment's handler, so it runs after this click
                        // callback returns; `handler` must be non-null here or this throws.
                        fragment.handler!!.post { fragment.openVideoItem(item, items) }
                    } else {
                        // Requires `userDetails` to be present on an inactive video; a null value
                        // throws here.
                        fragment.openProfile(video.userDetails!!)
                    }
                }
                is UserVideoFeedItem -> {
                    val feedItem = item as UserVideoFeedItem
                    val video = feedItem.video
                    if (video.isActive) {
                        fragment.joinViewModel.onVideoSelected(feedItem.metadata)
                        val items = fragment.adapter.currentList?.snapshot() ?: emptyList()
                        fragment.handler!!.post { fragment.openVideoItem(item, items) }
                    } else {
                        fragment.openProfile(video.userDetails!!)
                    }
                }
                is BattleUserVideoFeedItem -> {
                    val battleItem = item as BattleUserVideoFeedItem
                    // Battle rows must be clicked with `BattleItemData`, otherwise the cast
                    // throws; the chosen side decides which of the two videos is opened or whose
                    // profile is shown.
                    val actualFeedItem = when ((data as BattleItemData).selectedBattleSide) {
                        BattleSide.LEFT -> battleItem.battleLeftVideoItem
                        BattleSide.RIGHT -> battleItem.battleRightVideoItem
                    }
                    val video = actualFeedItem.video
                    if (video.isActive) {
                        fragment.joinViewModel.onVideoSelected(actualFeedItem.metadata)
                        val items = fragment.adapter.currentList?.snapshot() ?: emptyList()
                        fragment.handler!!.post { fragment.openVideoItem(actualFeedItem, items) }
                    } else {
                        fragment.openProfile(video.userDetails!!)
                    }
                }
                is DiscoverUserVideoFeedItem -> {
                    val feedItem = item as DiscoverUserVideoFeedItem
                    val video = feedItem.video
                    if (video.isActive) {
                        fragment.joinViewModel.onVideoSelected(feedItem.metadata)
                        val items = fragment.adapter.currentList?.snapshot() ?: emptyList()
                        fragment.handler!!.post { fragment.openVideoItem(item, items) }
                    } else {
                        fragment.openProfile(video.userDetails!!)
                    }
                }
                is DiscoverBattleUserVideoFeedItem -> {
                    val battleItem = item as DiscoverBattleUserVideoFeedItem
                    val actualFeedItem =
                        when ((data as BattleItemData).selectedBattleSide) {
                            BattleSide.LEFT ->
                                battleItem.battleUserVideoFeedItem.battleLeftVideoItem
                            BattleSide.RIGHT ->
                                battleItem.battleUserVideoFeedItem.battleRightVideoItem
                        }
                    // The chosen side is rewrapped as a discover item with the battle's category,
                    // its layout type and the LANDSCAPE_BATTLE card type, so the selection and
                    // opening code receive a discover item rather than the bare battle side.
                    val actualDiscoverUserVideoFeedItem =
                        actualFeedItem.toDiscoverUserVideoFeedItem(
                            category = battleItem.category,
                            layoutType = battleItem.layoutType,
                            cardType = DiscoverCardType.LANDSCAPE_BATTLE
                        )
                    val video = actualDiscoverUserVideoFeedItem.video
                    if (video.isActive) {
                        fragment.joinViewModel.onVideoSelected(actualDiscoverUserVideoFeedItem.metadata)
                        val items = fragment.adapter.currentList?.snapshot() ?: emptyList()
                        fragment.handler!!.post { fragment.openVideoItem(actualDiscoverUserVideoFeedItem, items) }
                    } else {
                        fragment.openProfile(video.userDetails!!)
                    }
                }
                is DiscoverStoryItem -> {
                    // Takes the first stories-navigator extension registered in the plugin
                    // registry; when none is registered, `viewer` is null and the tap does
                    // nothing.
                    val navigatorExtension =
                        fragment.requireContext().requirePluginRegistry()
                            .getExtensions(SnsStoriesNavigatorExtension.Descriptor)
                            .firstOrNull()
                    val viewer = navigatorExtension?.navigator()
                    // Selected-story data supplies the story list, paging cursor, source and
                    // selected position; any other data gets default parameters.
                    val params =
                        if (data is SelectedStoryItemData) {
                            StoriesViewerParams(
                                data.list,
                                data.nextCursor,
                                data.source,
                                data.selectedPosition
                            )
                        } else {
                            StoriesViewerParams()
                        }
                    viewer?.navigateToStories()
                }
                // Headers, marquee/multi-row containers and decoration rows open nothing.
                else -> {}
            }
        }

        override fun onFollowClicked(item: LiveFeedItem) {
            // Only user, user-video, suggested and discover-video items resolve to a user; any
            // other item, or a video without `userDetails`, ends the call here.
            val user = when (item) {
                is UserFeedItem -> item.user
                is UserVideoFeedItem -> item.video.userDetails
                is SuggestedUserVideoFeedItem -> item.video.userDetails
                is DiscoverUserVideoFeedItem -> item.video.userDetails
                else -> null
            } ?: return
            val fragment = listener?.fragment ?: return
            // Follow requests are pushed to the view model's subject as the user's id paired with
            // a fixed source tag, rather than being performed here.
            fragment.viewModel.mUpdateFollowSubject.onNext(Pair(user.tmgUserId, "favorites_tab_suggestion"))
        }

        override fun onManageClicked() {
            // Opens the favorites screen on its following tab.
            val fragment = listener?.fragment ?: return
            fragment.startActivity(
                fragment.appSpecifics.getFavoritesActivityIntent(fragment.requireContext(), FavoritesTab.FOLLOWING)
            )
        }

        override fun onTopStreamerBadgeClicked() {
            val fragment = listener?.fragment ?: return
            val viewModel = fragment.viewModel
            // The config is read on the io scheduler and delivered on the main thread before it is
            // stored; the subscription is registered through the view model's `addDisposable`.
            viewModel.addDisposable(
                viewModel.mConfigRepository.liveConfig
                    .map { it.topStreamerConfig }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // The top-streamer dialog links to the config's learn-more page (none when
                    // the config has no URL), as the other top-streamer dialogs do.
                    .subscribe { viewModel.mTopStreamerBadgeUrl.value = it.learnMoreUrl }
            )
        }
    }

    /**
     * `UserVideoFeedItem` and `DiscoverUserVideoFeedItem` share type 1 and therefore the same
     * layout and holder. A null item, which is a paging placeholder, or an unlisted class throws,
     * so every item class placed in the list needs a type here and a layout in the factory.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is UserFeedItem -> 0
            is UserVideoFeedItem -> 1
            is DiscoverUserVideoFeedItem -> 1
            is SuggestedUserVideoFeedItem -> 2
            is SuggestionHeaderFeedItem -> 3
            is DiscoverFeedHeaderFeedItem -> 7
            is LiveFavoritesEmptyHeaderFeedItem -> 4
            is LiveFavoritesHeaderFeedItem -> 5
            is DiscoverFeedMarqueeItem -> 6
            is DiscoverFeedStoriesMarqueeItem -> 11
            is DiscoverFeedMultiRowItem -> 9
            is BattleUserVideoFeedItem -> 10
            is DiscoverBattleUserVideoFeedItem -> 8
            else -> throw IllegalArgumentException("Unexpected FeedItemType $item")
        }
    }

    /**
     * Widened from protected to public so code outside the adapter, such as the fragment's click
     * handling, can read rows; it returns null for positions not yet loaded.
     */
    public override fun getItem(position: Int): LiveFeedItem? {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads the default implementation falls through to the two-argument bind
        // below. A non-empty payload list is treated as a follow-state update: only its first
        // element is read, and it must be a Boolean.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is SuggestedUserLiveFeedViewHolder -> {
                    // Only the follow toggle of a suggestion card is refreshed, which avoids
                    // rebinding the whole card; other holders ignore payloads.
                    val isFollowed = payloads[0] as Boolean
                    holder.followView?.isChecked = isFollowed
                }
                else -> { /* no-op */ }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedViewHolder {
        return onCreateViewHolder(viewType, parent)
    }

    /**
     * Overload with swapped parameters that subclasses can override. The factory maps the view
     * type to a layout id, inflates it into `parent` and builds the holder around it with the
     * shared listener.
     */
    open fun onCreateViewHolder(viewType: Int, parent: ViewGroup): LiveFeedViewHolder {
        return viewHolderFactory.run {
            val layoutId = getLayoutForType(viewType)
            val itemView = onInflateItemView(layoutId, layoutInflater, parent)
            onCreateViewHolder(itemView, viewType, viewHolderListener)
        }
    }

    override fun onViewRecycled(holder: LiveFeedViewHolder) {
        // The holder's own cleanup runs after the adapter's default recycling.
        super.onViewRecycled(holder)
        holder.onRecycleViewHolder()
    }

    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        val item = getItem(position)
        val config = config
        when (holder) {
            is SuggestedUserLiveFeedViewHolder -> {
                if (item is SuggestedUserVideoFeedItem) {
                    // A suggestion holder bound to any other item type is left unbound.
                    val followedSuggestions = followedSuggestions
                    holder.bind(item, position, config)
                    // The box is checked if either source says following, for example metadata
                    // false but the user's id in `followedSuggestions` gives true.
                    holder.followView?.isChecked = (item.metadata.isFollowing.isTrue
                            || item.video.userDetails?.tmgUserId in followedSuggestions)

                    // The preview is shown only when enabled and at listed positions. For example,
                    // with positions {0, 3} the card at position 3 previews and the card at
                    // position 4 does not.
                    val shouldShowLivePreview = config.livePreviewConfig.isLivePreviewEnabled &&
                            position in config.livePreviewConfig.livePreviewPositions

                    val tmgUserId = item.video.userDetails?.tmgUserId
                    // Discover items with a category carry it in a tracking item; items without
                    // one get the same grid and no-derivative info without it.
                    val detailedSourceInfo = when (item) {
                        is DiscoverUserVideoFeedItem -> {
                            item.category?.let {
                                item.createBroadcastDetailedSourceInfo(
                                    source = "following_suggestions",
                                    cardType = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.GRID.cardTypeName,
                                    derivative = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE.derivativeName,
                                    discoverTrackingItem = DiscoverTrackingItem(category = it)
                                )
                            } ?: item.createBroadcastDetailedSourceInfo(
                                source = "following_suggestions",
                                cardType = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.GRID.cardTypeName,
                                derivative = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE.derivativeName
                            )
                        }
                        // This is guaranteed to be SuggestedUserVideoFeedItem
                        else -> item.createBroadcastDetailedSourceInfo(
                            source = "following_suggestions",
                            cardType = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.GRID.cardTypeName,
                            derivative = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE.derivativeName
                        )
                    }

                    // A preview also needs a user id; when the id is missing it is removed, just
                    // as when previews are off.
                    if (shouldShowLivePreview && tmgUserId != null) {
                        holder.addLivePreview(
                            videoView = holder.cardView,
                            position = position,
                            userId = tmgUserId,
                            detailedSourceInfo = detailedSourceInfo,
                            maxTimeMs = config.livePreviewConfig.livePreviewMaxTimeInMs,
                            media = "feedItem"
                        )
                    } else {
                        // Needed because holders are recycled: a holder that previewed at one
                        // position would otherwise keep its preview when rebound to a position
                        // without one.
                        holder.removeLivePreview()
                    }
                }
            }
            else -> {
                // Every other holder receives the raw item, which may be null for a placeholder.
                holder.bind(item, position, config)
            }
        }
    }

    companion object {
        /**
         * Diff rules used by the paging adapter to animate list updates between pages or reloads.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<LiveFeedItem>() {
            override fun areItemsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean {
                // Rows match only when they are the same instance, so a reloaded item with the
                // same `objectId` but a new object counts as a removal plus an insertion.
                return oldItem === newItem
            }

            // DiffUtil calls this only for pairs that matched above. Classes not listed here, such
            // as battle items and the stories marquee, return false, so they are reported as
            // changed and rebound on each diff.
            override fun areContentsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean = when {
                oldItem is UserFeedItem && newItem is UserFeedItem ->
                    oldItem.user.objectId == newItem.user.objectId && oldItem.metadata == newItem.metadata
                oldItem is UserVideoFeedItem && newItem is UserVideoFeedItem ->
                    oldItem.video.objectId == newItem.video.objectId && oldItem.metadata == newItem.metadata
                oldItem is DiscoverUserVideoFeedItem && newItem is DiscoverUserVideoFeedItem ->
                    oldItem.video.objectId == newItem.video.objectId && oldItem.metadata == newItem.metadata
                oldItem is SuggestedUserVideoFeedItem && newItem is SuggestedUserVideoFeedItem ->
                    oldItem.video.objectId == newItem.video.objectId && oldItem.metadata == newItem.metadata
                oldItem is SuggestionHeaderFeedItem && newItem is SuggestionHeaderFeedItem ->
                    oldItem == newItem
                oldItem is LiveFavoritesEmptyHeaderFeedItem && newItem is LiveFavoritesEmptyHeaderFeedItem ->
                    oldItem == newItem
                oldItem is LiveFavoritesHeaderFeedItem && newItem is LiveFavoritesHeaderFeedItem ->
                    oldItem == newItem
                oldItem is DiscoverFeedHeaderFeedItem && newItem is DiscoverFeedHeaderFeedItem ->
                    oldItem == newItem
                oldItem is DiscoverFeedMarqueeItem && newItem is DiscoverFeedMarqueeItem ->
                    oldItem == newItem
                oldItem is DiscoverFeedMultiRowItem && newItem is DiscoverFeedMultiRowItem ->
                    oldItem == newItem
                else -> false
            }
        }
    }

    /**
     * Implemented by the host to expose the fragment that performs navigation and follow updates.
     */
    interface Listener {
        /** The fragment hosting the feed, which handles the item actions. */
        val fragment: AbsLiveFeedFragment<*, *>
    }
}
