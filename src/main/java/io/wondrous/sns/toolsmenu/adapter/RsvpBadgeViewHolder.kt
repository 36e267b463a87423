/*
 * Reuses the generic row's bindings and bean-tool click on an RSVP layout, then loads the badge
 * image from the item's URL into an extra image view.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.toolsmenu.RsvpBadge
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import sns.core.R

internal class RsvpBadgeViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    clickListener: OnMenuItemClickListener,
    private val imageLoader: SnsImageLoader
) : GenericItemViewHolder(inflater, parent, clickListener, inflater.inflate(R.layout.sns_tools_menu_rsvp_view, parent, false)) {

    private val rsvpImageView: ImageView = itemView.findViewById(R.id.sns_tools_menu_rsvp_badge_image)

    override fun bind(position: Int, item: ToolsMenuItem) {
        bind(item, position)
    }

    /**
     * The item must be a GenericItem for the super call and an RsvpBadge for the cast below, or
     * ClassCastException is thrown.
     */
    override fun bind(item: ToolsMenuItem, position: Int) {
        super.bind(item, position)
        val rsvpBadgeImageUrl = (item as RsvpBadge).imageUrl
        imageLoader.loadImage(rsvpBadgeImageUrl, rsvpImageView)
    }
}
