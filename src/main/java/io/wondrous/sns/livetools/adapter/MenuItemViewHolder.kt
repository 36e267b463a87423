/*
 * Holds one tools menu row. The row layout is inflated against the parent, and the title, icon and
 * new-label views are looked up once. bind then fills them from a ToolsMenuItem and records that
 * item for the click listener.
 */
package io.wondrous.sns.livetools.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class MenuItemViewHolder(
        parent: ViewGroup,
        private val clickListener: OnMenuItemClickListener) :
        RecyclerViewHolder<ToolsMenuItem, View>(parent.inflate(R.layout.sns_streamer_tools_menu_item_view)) {

    private val nameView: TextView
    private val imageView: ImageView
    private val newLabel: TextView

    init {
        nameView = itemView.findViewById(android.R.id.text1)
        imageView = itemView.findViewById(android.R.id.icon)
        newLabel = itemView.findViewById(R.id.sns_tools_new_label)
        // mItem is read at tap time, so the listener gets whichever item was bound most recently.
        itemView.setOnClickListener { clickListener.onItemClicked(mItem) }
    }

    override fun bind(position: Int, item: ToolsMenuItem) {
        mItem = item
        val menuItem = item.menuItem
        nameView.text = menuItem.title
        imageView.setImageDrawable(menuItem.icon)
        // GONE also removes the label's space from the row.
        newLabel.visibility = if (item.isNew) View.VISIBLE else View.GONE
    }
}
