/*
 * Adapter for the leaderboard list that picks a layout for each item, builds the holder that binds
 * that kind of item, and hands list updates to an asynchronous differ driven by
 * LeaderboardItemCallback. The layout resource ID doubles as the view type, so the choice made in
 * getItemViewType flows straight into inflation in onCreateViewHolder. Holder options come from
 * params, which are read only when a holder is created.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.leaderboard.fragment.LeaderboardActionsCallback
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class LeaderboardAdapter(
    val imageLoader: SnsImageLoader,
    val callback: LeaderboardActionsCallback
) : RecyclerListAdapter<LeaderboardItem, RecyclerListViewHolder<LeaderboardItem>>(
    AsyncDifferAdapterDelegate.createFactory(LeaderboardItemCallback())
) {

    /**
     * Set this before the list is shown, because holders that already exist keep the values they
     * were built with.
     */
    var params: LeaderboardAdapterParams = LeaderboardAdapterParams()

    /**
     * Unknown item subtypes throw instead of falling back to some layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is LeaderboardItem.EmptyState -> R.layout.sns_leaderboard_empty_generic
            is LeaderboardItem.Banner -> R.layout.sns_leaderboard_banner_item
            is LeaderboardItem.Global -> R.layout.sns_leaderboard_default_item
            is LeaderboardItem.ContestCountdown -> R.layout.sns_leaderboard_contest_countdown_item
            is LeaderboardItem.Contest -> {
                // Contest rows above the winner cut-off get the winner layout; with winners = 3,
                // positions 0, 1 and 2 use it and position 3 uses the default row.
                if (item.position < item.style.winners) {
                    R.layout.sns_leaderboard_contest_winner_item
                } else {
                    R.layout.sns_leaderboard_default_item
                }
            }
            else -> error("Unknown item: $item")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListViewHolder<LeaderboardItem> {
        // viewType is a layout resource ID returned by getItemViewType, so it can be inflated as
        // it is.
        val layoutView = parent.inflate(attachToRoot = false, viewType)
        // Each holder binds only the item type its view type was chosen for.
        return when (viewType) {
            R.layout.sns_leaderboard_empty_generic -> {
                // The empty state's height is forced to wrap its content, overriding the height
                // the inflated layout gave it.
                val origLayoutParams = layoutView.layoutParams as RecyclerView.LayoutParams
                origLayoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                layoutView.layoutParams = origLayoutParams
                LeaderboardEmptyStateViewHolder(layoutView)
            }
            R.layout.sns_leaderboard_banner_item -> {
                LeaderboardBannerViewHolder(layoutView, imageLoader, callback)
            }
            R.layout.sns_leaderboard_contest_countdown_item -> {
                LeaderboardContestCountdownViewHolder(layoutView)
            }
            R.layout.sns_leaderboard_default_item -> {
                // Global rows and non-winning contest rows share this layout, so both get this
                // holder.
                LeaderboardGlobalViewHolder(
                    layoutView,
                    imageLoader,
                    callback,
                    params.leaderboardSpinnerItem,
                    params.isLocationLabelEnabled,
                    params.isLiveIndicatorEnabled
                )
            }
            R.layout.sns_leaderboard_contest_winner_item -> {
                LeaderboardWinnerViewHolder(
                    layoutView,
                    imageLoader,
                    callback,
                    params.isLocationLabelEnabled,
                    params.isLiveIndicatorEnabled
                )
            }
            else -> error("Unknown view type: $viewType")
        } as RecyclerListViewHolder<LeaderboardItem>
    }

    /**
     * Only a null list triggers the extra refresh; any other list relies on the differ alone.
     */
    override fun submitList(list: List<LeaderboardItem>?) {
        super.submitList(list)
        if (list == null) {
            // Force a full refresh when the list is cleared.
            notifyDataSetChanged()
        }
    }
}
