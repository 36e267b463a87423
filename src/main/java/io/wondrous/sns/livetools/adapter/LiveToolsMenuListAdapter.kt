/*
 * Recycler adapter that lists tools menu items and hands the one shared click listener to every
 * view holder.
 */
package io.wondrous.sns.livetools.adapter

import android.view.View
import android.view.ViewGroup
import com.meetme.util.android.recyclerview.BindableRecyclerAdapter

class LiveToolsMenuListAdapter(
    menuItems: List<ToolsMenuItem>,
    private val clickListener: OnMenuItemClickListener
) : BindableRecyclerAdapter<ToolsMenuItem, View, MenuItemViewHolder>(menuItems) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        return MenuItemViewHolder(parent, clickListener)
    }

    /**
     * Both onCreateViewHolder overloads build the same holder, so either call path produces
     * identical rows.
     */
    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): MenuItemViewHolder {
        return MenuItemViewHolder(parent, clickListener)
    }
}
