/*
 * Fragment for the following tab of the live feed, shown as a grid that can optionally mix in
 * suggested users and a header card asking the user to turn on app notifications. The view model's
 * suggested-users flag picks which injected data source factory feeds the list. A custom span
 * lookup sizes grid cells by item view type. The header card is added or removed as a
 * FavoriteNagHeaderItemDecoration, which toggles the top space of the suggestion grid decoration.
 * Shared state ties the steps together: onResume refreshes areAppNotificationsEnabled, which the
 * card observer reads, and a card click sets isNagCardClicked, which the next onResume consumes.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.favorites.notifications.NotificationsActionViewLocation
import io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverActivity
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSuggested
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.followers.notifications.NotificationsUtils
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.FavoriteNagHeaderItemDecoration
import javax.inject.Inject
import sns.core.R
import sns.favorite.res.R as FavoriteR

class LiveFeedFavoriteFragment : AbsLiveFeedFragment<LiveFeedFavoriteFragment, LiveFeedViewModel>() {

    /**
     * Factory used when suggested users are disabled; initializeDataSourceFactory chooses between
     * this and the suggested factory.
     */
    @Inject
    lateinit var dataSourceFactory: SnsDataSourceLiveFeedFavorite.Factory

    @Inject
    lateinit var dataSourceFactorySuggested: SnsDataSourceLiveFeedSuggested.Factory

    @Inject
    lateinit var snsTracker: CompositeSnsTracker

    override val feedType: LiveFeedTab get() = LiveFeedTab.FOLLOWING

    /**
     * Current header card decoration, or null when no card is attached; onDataLoaded also checks
     * it to decide whether to track the card-shown event.
     */
    var nagCardDecoration: FavoriteNagHeaderItemDecoration? = null
    /**
     * Refreshed on every onResume, so the card observer sees the notification permission state as
     * of the latest resume.
     */
    var areAppNotificationsEnabled = false
    /**
     * Set by a card click and cleared at the end of the next onResume, so it affects only that one
     * resume.
     */
    var isNagCardClicked = false

    override fun getScreenSourceForVideoItem(videoItem: LiveFeedItem): String? {
        // Suggested-user items report their own screen source; every other item uses the tab's
        // source.
        return when (videoItem) {
            is SuggestedUserVideoFeedItem -> "following_suggestions"
            else -> getScreenSource()
        }
    }

    override fun createInjector(): SnsInjector<LiveFeedFavoriteFragment> = SnsInjector { feedComponent().inject(it) }

    override fun getScreenSource(): String = "following"

    override fun initializeDataSourceFactory() {
        // Re-runs on each change of the flag, so toggling suggestions swaps the factory on the
        // view model at runtime.
        viewModel.mSuggestedUsersEnabled.observe(this, Observer {
            // Update the data source factory depending on whether the suggested users is enabled or not
            if (it) {
                viewModel.mDataSourceFactory.value = dataSourceFactorySuggested
            } else {
                viewModel.mDataSourceFactory.value = dataSourceFactory
            }
        })
    }

    override fun listItemDecorator(): RecyclerView.ItemDecoration {
        val gridBottomSpacing = resources.getDimension(R.dimen.sns_broadcast_feed_grid_suggestion_vertical_padding).toInt()

        return FavoriteSuggestionGridDecoration(gridBottomSpacing, feedTheme.mColumnSpacing, feedTheme.mColumnSpan)
    }

    override fun onAttach(context: Context) {
        initTheme(R.attr.snsLiveFeedFavoriteStyle, R.style.Sns_Feed_Favorite)
        super.onAttach(context)
    }

    /**
     * Live preview is enabled only for the item at position 1.
     */
    override val livePreviewEnabledPositions: List<Int> get() = listOf(1)

    override fun onDataLoaded(list: PagedList<LiveFeedItem>?) {
        super.onDataLoaded(list)
        // track screen event if nag needs to be shown
        if (list != null && list.size > 0 &&
            (nagCardDecoration != null && !viewModel.isNagCardShownEventTracked)
        ) {
            viewModel.isNagCardShownEventTracked = true
            viewModel.snsTracker.track(
                TrackingEvent.SCREEN_VIEW_TRANSITION,
                bundleOf(
                    "screen_view_name_current" to "nagCardShown",
                    "screen_view_type_current" to NotificationsActionViewLocation.FAVORITES_TAB.locationName
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        areAppNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

        // If the user tapped the card and notifications are now on, the favorites screen opens on
        // its following tab.
        if (isNagCardClicked && areAppNotificationsEnabled) {
            startActivity(appSpecifics.getFavoritesActivityIntent(requireContext(), FavoritesTab.FOLLOWING))
        }
        isNagCardClicked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the adapter's set of followed suggestion user ids in sync and rebinds only the
        // matching suggested-user cell.
        viewModel.mSuggestionFollowChanged.observe {
            val list = adapter.followedSuggestions
            val userId = it.userId
            if (it.isFollowed) {
                list.add(userId)
            } else {
                list.remove(userId)
            }
            adapter.currentList?.let { pagedList ->
                val position = pagedList.indexOf(
                    pagedList.firstOrNull { item ->
                        item is SuggestedUserVideoFeedItem && item.video.userDetails?.tmgUserId == userId
                    }
                )
                // The -1 guard skips the notify when indexOf finds nothing.
                if (position != -1) {
                    // Passing isFollowed as the payload allows a partial rebind instead of a full
                    // one.
                    adapter.notifyItemChanged(position, it.isFollowed)
                }
            }
        }
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        gridLayoutManager.spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 2 takes 2 spans, view types 3 to 5 take DOUBLE_GRID_COLUMNS_NUMBER
                // (6), and every other type takes SNS_DEFAULT_GRID_COLUMNS_NUMBER (3).
                return when (recyclerView.adapter?.getItemViewType(position)) {
                    2 -> 2
                    3, 4, 5 -> DOUBLE_GRID_COLUMNS_NUMBER

                    else -> SNS_DEFAULT_GRID_COLUMNS_NUMBER
                }
            }
        }

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.sns_broadcast_feed_grid_padding)

        // Only horizontal padding is applied; top and bottom are set to zero.
        recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        // The card is shown only when the remote config enables it and app notifications are off,
        // so turning notifications on removes it when the config emits again.
        viewModel.pushNotificationsNagCardEnabled.observe(viewResumedLifecycleOwner) { nagCardConfig ->
            val showNagCard = nagCardConfig.isEnabled && !areAppNotificationsEnabled
            val showClose = nagCardConfig.isCloseButtonEnabled
            val version = nagCardConfig.copyVersion
            if (showNagCard) {
                // Repeated emissions must not stack a second card, so the add is skipped when a
                // FavoriteNagHeaderItemDecoration is already attached.
                val isDecorationSet = (0 until recyclerView.itemDecorationCount).any {
                    recyclerView.getItemDecorationAt(it) is FavoriteNagHeaderItemDecoration
                }
                if (!isDecorationSet) {
                    val nagCallback = object : FavoriteNagHeaderItemDecoration.NagCardCallback {

                        override fun onViewClicked() {
                            isNagCardClicked = true
                            // Reports the click location to the use case before tracking the
                            // transition.
                            viewModel.pushNagCardUseCase.nagCardClickedSubject.onNext(NotificationsActionViewLocation.FAVORITES_TAB)
                            snsTracker.track(
                                TrackingEvent.SCREEN_VIEW_TRANSITION,
                                bundleOf(
                                    "screen_view_name_current" to "notificationsFlowStart",
                                    "screen_view_type_current" to "card",
                                    "screen_view_transition_type" to "click",
                                    "screen_view_type_previous" to "tab",
                                    "screen_view_name_previous" to NotificationsActionViewLocation.FAVORITES_TAB.locationName
                                )
                            )
                        }

                        override fun onDismissed() {
                            // Detaches the card's touch listener as well as the decoration, then
                            // restores the top space of the suggestions grid.
                            nagCardDecoration?.let {
                                it.recyclerView.removeOnItemTouchListener(it.onItemTouchListener)
                                recyclerView.removeItemDecoration(it)

                                nagCardDecoration = null

                                updateSuggestionsDecorationTopSpace(true)
                            }

                            // Reports the close with false, while the config path below reports
                            // true when the card disappears because notifications were enabled.
                            viewModel.pushNagCardUseCase.onTabNagCardClosed(false)
                        }

                        override fun isHeader(position: Int): Boolean {
                            val layoutManager = recyclerView.layoutManager as GridLayoutManager
                            // Decides whether the first row holds one header cell or two. With
                            // spanCount 6, spans of 3 and 3 sum to 6, which is not greater than 6,
                            // so positions 0 and 1 are both headers. A first span of 6 pushes the
                            // sum past 6, so only position 0 is a header.
                            return if (layoutManager.spanSizeLookup.getSpanSize(0) +
                                (if (position > 0) layoutManager.spanSizeLookup.getSpanSize(1) else 0) >
                                layoutManager.spanCount) {
                                position == 0
                            } else {
                                position == 0 || position == 1
                            }
                        }

                        override fun getSectionHeader(position: Int): String {
                            // The config's copy version selects the title text: 2 and 3 have their
                            // own strings, and any other value falls back to the default.
                            val stringRes = when (version) {
                                2 -> FavoriteR.string.sns_push_notifications_nag_card_title_2
                                3 -> FavoriteR.string.sns_push_notifications_nag_card_title_3
                                else -> FavoriteR.string.sns_push_notifications_nag_card_title
                            }
                            return getString(stringRes)
                        }

                        override val sectionMessage: String
                            get() {
                                // Same version mapping as the title, applied to the message text.
                                val stringRes = when (version) {
                                    2 -> FavoriteR.string.sns_push_notifications_nag_card_message_2
                                    3 -> FavoriteR.string.sns_push_notifications_nag_card_message_3
                                    else -> FavoriteR.string.sns_push_notifications_nag_card_message
                                }
                                return getString(stringRes)
                            }
                    }
                    // Top space is turned off before the card is added, so the suggestions grid
                    // does not add extra gap below the card.
                    nagCardDecoration = FavoriteNagHeaderItemDecoration(nagCallback, recyclerView, showClose)
                    updateSuggestionsDecorationTopSpace(false)
                    recyclerView.addItemDecoration(nagCardDecoration!!)
                }
            } else {
                // Same teardown as onDismissed, but it runs when the config or permission state
                // hides the card.
                nagCardDecoration?.let {
                    it.recyclerView.removeOnItemTouchListener(it.onItemTouchListener)
                    recyclerView.removeItemDecoration(it)

                    nagCardDecoration = null

                    updateSuggestionsDecorationTopSpace(true)
                }
                if (areAppNotificationsEnabled) {
                    viewModel.pushNagCardUseCase.onTabNagCardClosed(true)
                }
            }
        }
        // True opens the notifications takeover screen; false opens the system notification
        // settings for the app.
        viewModel.openNotificationsOffStateScreen.observe { showNotificationScreen ->
            if (showNotificationScreen) {
                FavoriteNotificationsTakeoverActivity.start(requireContext(), NotificationsActionViewLocation.FAVORITES_TAB)
            } else {
                NotificationsUtils.openAppNotificationSettings(requireContext())
            }
        }
    }

    /**
     * it updates the decoration for the suggestions so that it knows
     * whether it should add extra space between the nagcard
     * and the suggestions or not
     */
    fun updateSuggestionsDecorationTopSpace(addTopSpace: Boolean) {
        // Only the first FavoriteSuggestionGridDecoration found is updated; if none is attached,
        // the call does nothing.
        var favoriteSuggestionGridDecoration: FavoriteSuggestionGridDecoration? = null
        for (i in 0 until recyclerView.itemDecorationCount) {
            val decoration = recyclerView.getItemDecorationAt(i)
            if (decoration is FavoriteSuggestionGridDecoration) {
                favoriteSuggestionGridDecoration = decoration
                break
            }
        }

        favoriteSuggestionGridDecoration?.let {
            it.addTopSpace = addTopSpace
            // Invalidating forces item offsets to be recalculated, so the changed top space takes
            // effect.
            recyclerView.invalidateItemDecorations()
        }
    }

    companion object {
        private const val SNS_DEFAULT_GRID_COLUMNS_NUMBER = 3
        /**
         * Twice the default column count, giving 6.
         */
        private const val DOUBLE_GRID_COLUMNS_NUMBER = SNS_DEFAULT_GRID_COLUMNS_NUMBER * 2
    }
}
