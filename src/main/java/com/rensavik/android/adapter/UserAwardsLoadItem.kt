/*
 * Holds the load-more row's view and looks up its loadText TextView once, when the holder is
 * built.
 */
package com.rensavik.android.adapter

import android.view.View
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class UserAwardsLoadItem(
        itemView: View
) : BaseViewHolder(itemView) {

    val loadText: TextView = itemView.findViewById(R.id.loadText)

}
