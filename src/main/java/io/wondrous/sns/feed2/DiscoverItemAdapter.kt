/*
 * Supplies the cards for one discover row, where a single card type picks the layout of every
 * regular item, and can add a trailing "view all" card after the last list item. getItemCount adds
 * the extra slot and getItemViewType returns a layout resource id that also serves as the view
 * type. onCreateViewHolder inflates that layout, sizes it and chooses the holder class, and
 * onBindViewHolder fills the holder from the helper's current list. List updates are diffed with
 * DiscoverItemDiff, and DiscoverLiveFeedDecoration reads the same view types to choose which cards
 * to decorate.
 */
package io.wondrous.sns.feed2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.androidx.recyclerview.ListAdapter

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.feed2.discover.DiscoverCategoryArgs
import io.wondrous.sns.feed2.model.DiscoverFeedItem
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.util.extensions.inflate

import sns.core.R

/**
 * cardType and viewAllLastCardVisible are fixed at construction, so the regular items in one
 * adapter all share one layout and the view-all slot is either always present or never.
 */
class DiscoverItemAdapter(
    val config: LiveFeedViewHolderConfig,
    val cardType: DiscoverCardType,
    val imageLoader: SnsImageLoader,
    val tracker: SnsTracker,
    val listener: LiveFeedViewHolder.Listener,
    val discoverLiveFeedListener: DiscoverLiveFeedListener,
    val discoverCategoryArgs: DiscoverCategoryArgs,
    val viewAllLastCardVisible: Boolean = false
) : ListAdapter<DiscoverFeedItem, RecyclerView.ViewHolder>(DiscoverItemDiff()) {

    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // With 5 list items and the flag set, the count is 6 and position 5 is the view-all card,
        // which has no backing list item.
        return if (viewAllLastCardVisible) {
            itemCount + 1 // Add one more card at the end that will have "view all" clickable item
        } else {
            itemCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position equal to the list size is the slot past the last real item, which only exists
        // when getItemCount added it; with 5 items that is position 5.
        if (position == mHelper.currentList.size) {
            return when (cardType) {
                DiscoverCardType.CIRCLE -> R.layout.sns_live_feed_item_discover_view_all_circle
                else -> R.layout.sns_live_feed_item_discover_view_all_rectangle
            }
        }
        // The when has no else, so every DiscoverCardType value needs a branch here;
        // onCreateViewHolder and the decoration compare against these layout ids.
        return when (cardType) {
            DiscoverCardType.CIRCLE -> R.layout.sns_live_feed_discover_item_circle
            DiscoverCardType.MEDIUM_SQUARE -> R.layout.sns_live_feed_item_discover_medium_square
            DiscoverCardType.LARGE_SQUARE -> R.layout.sns_live_feed_item
            DiscoverCardType.MEDIUM_PORTRAIT -> R.layout.sns_live_feed_item_discover_medium_portrait
            DiscoverCardType.LARGE_PORTRAIT -> R.layout.sns_live_feed_item_discover_large_portrait
            DiscoverCardType.LANDSCAPE_BATTLE -> R.layout.sns_live_feed_item_discover_landscape_battle
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mHelper.currentList
        val config = config
        // Only holders matching these types are bound; the view-all holder matches on its type
        // before any list read, so data[position] is never read at the view-all position, where it
        // would be out of range.
        when (holder) {
            is DefaultLiveFeedViewHolder -> holder.bind(
                item = data[position],
                position = position,
                config = config
            )
            is DiscoverBattleCardViewHolder -> holder.bind(
                item = data[position],
                picassoTag = position,
                config = config
            )
            is DiscoverViewAllViewHolder -> holder.discoverCategoryArgs = discoverCategoryArgs // Just update properties reference for ViewAll view holder
        }
    }

    /**
     * When true, large square cards get a fixed width as well as a fixed height.
     */
    var forceCardWidth = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(viewType, false)

        // Only LARGE_SQUARE maps to this layout, so these are the only regular cards given a fixed
        // size here.
        if (viewType == R.layout.sns_live_feed_item) {
            // set fixed size for large square cards
            val size = parent.resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_large_square_size)
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            // This flag is read only while views are being created, so changing it affects only
            // cards inflated after the change.
            if (forceCardWidth) {
                layoutParams.width = size
            }
            layoutParams.height = size
            // Assigning the params back makes the resized values take effect on the view.
            view.layoutParams = layoutParams
        }

        val result = when (viewType) {
            R.layout.sns_live_feed_item_discover_medium_square, R.layout.sns_live_feed_item_discover_medium_portrait ->
                DiscoverMediumCardViewHolder(view, imageLoader, listener, cardType)
            R.layout.sns_live_feed_item_discover_view_all_rectangle, R.layout.sns_live_feed_item_discover_view_all_circle -> {
                // View All card: last item in the list, non-circle cards take the height of the regular cards
                if (cardType != DiscoverCardType.CIRCLE) {
                    val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                    val resources = view.context.resources
                    val dimensions = when (cardType) {
                        DiscoverCardType.MEDIUM_SQUARE -> {
                            val size = resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_medium_square_size)
                            size to size
                        }
                        DiscoverCardType.MEDIUM_PORTRAIT -> resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_medium_portrait_width) to
                                resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_medium_portrait_height)
                        DiscoverCardType.LARGE_PORTRAIT -> resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_large_portrait_width) to
                                resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_large_portrait_height)
                        DiscoverCardType.LANDSCAPE_BATTLE -> resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_landscape_battle_width) to
                                resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_landscape_battle_height)
                        else -> {
                            val size = resources.getDimensionPixelSize(R.dimen.sns_feed_discover_card_large_square_size)
                            size to size
                        }
                    }
                    layoutParams.height = dimensions.second
                    view.layoutParams = layoutParams
                }
                DiscoverViewAllViewHolder(view, discoverLiveFeedListener, discoverCategoryArgs, tracker)
            }
            // Battle cards in a discover row are built with compact decorations.
            R.layout.sns_live_feed_item_discover_landscape_battle ->
                DiscoverBattleCardViewHolder(
                    view = view,
                    imageLoader = imageLoader,
                    listener = listener,
                    decorationsMode = SnsLiveFeedBattleView.DecorationsMode.COMPACT,
                )
            R.layout.sns_live_feed_discover_item_circle ->
                DiscoverCircleCardViewHolder(view, imageLoader, listener, cardType)
            else -> {
                DiscoverDefaultCardViewHolder(view, imageLoader, listener, cardType)
            }
        }
        return result
    }
}
