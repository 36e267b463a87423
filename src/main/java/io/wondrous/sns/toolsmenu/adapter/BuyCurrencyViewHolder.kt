/*
 * Shows the buy-currency row of the tools menu: a title built from the currency's name, the
 * balance with the currency icon at its start, and a tap that reports the bound item with the
 * buy-currency route.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.toolsmenu.BuyCurrency
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import io.wondrous.sns.util.extensions.getContext
import io.wondrous.sns.util.extensions.getDrawable
import io.wondrous.sns.util.extensions.getString
import sns.core.R

internal class BuyCurrencyViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val clickListener: OnMenuItemClickListener
) : RecyclerViewHolder<ToolsMenuItem, View>(inflater.inflate(R.layout.sns_tools_menu_buy_currency_item_view, parent, false)) {

    val titleView: TextView = itemView.findViewById(android.R.id.text1)
    val balanceView: TextView = itemView.findViewById(android.R.id.text2)

    init {
        // The lambda reads mItem when tapped, so it reports the item from the latest bind, not the
        // one present at construction.
        itemView.setOnClickListener { clickListener.onItemClicked(mItem, NavigationRoute.BUY_CURRENCY, adapterPosition) }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(position: Int, item: ToolsMenuItem) {
        super.bind(position, item)
        // Any other ToolsMenuItem throws ClassCastException here; after it, item is smart-cast so
        // name, balance and icon can be read.
        item as BuyCurrency
        titleView.text = getString(R.string.sns_live_tools_menu_buy_currency, getString(item.name))
        balanceView.text = item.balance
        // setCompoundDrawablesRelative draws with the bounds already on the drawable, so they are
        // set to the square icon size first; when no drawable comes back, the balance's compound
        // drawable is left unchanged.
        getDrawable(item.icon)?.let {
            val widthHeight = getContext().resources.getDimensionPixelSize(R.dimen.sns_live_tools_menu_buy_currency_icon_size)
            it.setBounds(0, 0, widthHeight, widthHeight)
            balanceView.setCompoundDrawablesRelative(it, null, null, null)
        }
    }
}
