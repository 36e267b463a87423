/*
 * View holder for a criterion row with an icon, a title, a subtitle, a button and a divider. Each
 * view is looked up once when the holder is built, so binding sets them without searching again.
 */
package com.rensavik.android.discover.guys.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R

class ItemWithIconViewHolder(itemView: View) : SearchGuysCriterionViewHolder(itemView){

    val itemTitleView = itemView.findViewById<TextView>(R.id.searchItemWithIconTitle)
    val itemSubtitleView = itemView.findViewById<TextView>(R.id.searchItemWithIconSubtitle)
    val itemButton = itemView.findViewById<View>(R.id.searchItemButton)
    val itemIcon = itemView.findViewById<ImageView>(R.id.searchItemIcon)
    val itemDividerView = itemView.findViewById<View>(R.id.searchItemWithIconDivider)

}
