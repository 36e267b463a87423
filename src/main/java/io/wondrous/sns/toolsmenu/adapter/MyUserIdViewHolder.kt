/*
 * Shows the user's id as text in the tools menu and reports taps with the my-user-id route.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.toolsmenu.MyUserId
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.core.R

internal class MyUserIdViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val clickListener: OnMenuItemClickListener
) : RecyclerViewHolder<ToolsMenuItem, View>(inflater.inflate(R.layout.sns_tools_menu_my_user_id, parent, false)) {

    val id: TextView = itemView.findViewById(android.R.id.text2)

    init {
        // mItem is read at tap time, so the latest bound item is reported along with the current
        // adapter position.
        itemView.setOnClickListener { clickListener.onItemClicked(mItem, NavigationRoute.MY_USER_ID, adapterPosition) }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(position: Int, item: ToolsMenuItem) {
        super.bind(position, item)
        // Any other ToolsMenuItem type throws ClassCastException here.
        item as MyUserId
        id.text = item.id
    }
}
