/*
 * Feeds MenuItem objects into a RecyclerView and picks the row type from each item's action view:
 * a SnsConsumablesActiveFeedbackView gets a consumables row, anything else gets a regular row.
 * Each row's layout comes from SnsOverflowMenuItemConsumables or SnsOverflowMenuItemRegular,
 * resolved with isLeftToRight. A click goes to itemListener and then redraws the clicked row, and
 * consumables rows also redraw when their timer callback fires. Holders are marked non-recyclable,
 * and a recycled holder has its custom views removed.
 */
package io.wondrous.sns.ui.views.menu

import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout

import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.SimpleAdapterDelegate

import io.wondrous.sns.consumables.views.SnsConsumablesActiveFeedbackView
import io.wondrous.sns.util.extensions.inflate

class SnsOverflowMenuAdapter(
    val isLeftToRight: Boolean,
    val featuresActionData: SnsOverflowMenuActionData,
    val itemListener: (MenuItem) -> Unit
) : RecyclerListAdapter<MenuItem, AbsSnsOverflowViewHolder>(SimpleAdapterDelegate.createFactory()) {

    init {
        // Stable ids come from MenuItem.itemId, so items in one list need distinct ids.
        setHasStableIds(true)
    }

    companion object {
        private const val VIEW_TYPE_REGULAR = 1
        private const val VIEW_TYPE_CONSUMABLES = 2
    }

    override fun getItemId(position: Int) = getItem(position).itemId.toLong()

    /**
     * Only the action view's runtime class decides the type, so a null action view gets the
     * regular row.
     */
    override fun getItemViewType(position: Int) = getItem(position).let {
        if (it.actionView is SnsConsumablesActiveFeedbackView) {
            VIEW_TYPE_CONSUMABLES
        } else {
            VIEW_TYPE_REGULAR
        }
    }

    /**
     * Every holder built here is marked non-recyclable before it is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsSnsOverflowViewHolder {
        return when (viewType) {
            // In this branch the inner check is always true, so the consumables layout is
            // inflated, and its root must be a FrameLayout for the cast to work.
            VIEW_TYPE_CONSUMABLES -> SnsOverflowViewConsumablesHolder(
                parent.inflate((if (viewType == VIEW_TYPE_CONSUMABLES) {
                    SnsOverflowMenuItemConsumables
                } else SnsOverflowMenuItemRegular).getLayout(isLeftToRight), false) as FrameLayout,
                isLeftToRight,
                itemClickCallback = { menuItem: MenuItem? ->
                    menuItem?.let {
                        itemListener(it)

                        // notify item changed only if found
                        val index: Int = getItems().indexOf(it)
                        if (index != -1) {
                            // indexOf gives -1 when the item has left the list since it was bound,
                            // and then no redraw happens.
                            notifyItemChanged(index)
                        }
                    }
                },
                timerCallback = { menuItem: MenuItem? ->
                    menuItem?.let {
                        // notify item changed only if found
                        val index: Int = getItems().indexOf(it)
                        if (index != -1) {
                            notifyItemChanged(index)
                        }
                    }
                }
            )
            else -> SnsOverflowViewHolder(
                parent.inflate((if (viewType == VIEW_TYPE_CONSUMABLES) {
                    SnsOverflowMenuItemConsumables
                } else SnsOverflowMenuItemRegular).getLayout(
                    isLeftToRight
                ), false),
                { menuItem: MenuItem? ->
                    menuItem?.let {
                        itemListener(it)

                        // notify item changed only if found
                        val index: Int = getItems().indexOf(it)
                        if (index != -1) {
                            notifyItemChanged(index)
                        }
                    }
                },
                featuresActionData
            )
        }.apply { setIsRecyclable(false) }
    }

    override fun onViewRecycled(holder: AbsSnsOverflowViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the container lets a consumables action view leave this row before the row is
        // used again.
        holder.removeAllCustomViews()
    }
}
