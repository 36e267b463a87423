/*
 * Header row for the favorites list. Its management row calls listener.onManageClicked when
 * tapped. bind ignores the item and position and only shows or hides that row, depending on
 * whether config enables favorites management.
 */
package io.wondrous.sns.feed2

import android.view.View
import android.widget.LinearLayout
import io.wondrous.sns.feed2.model.LiveFeedItem
import sns.core.R

internal class LiveFavoritesHeaderViewHolder(
    view: View,
    private val listener: LiveFeedViewHolder.Listener
) : LiveFeedViewHolder(view) {

    private val manageContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.sns_live_favorites_management_container)
        .apply {
            setOnClickListener {
                listener.onManageClicked()
            }
        }

    /**
     * The row's visibility is set again on every bind, so a recycled header follows the current
     * config.
     */
    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        manageContainer.visibility = if (config.isFavoritesManagementEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
