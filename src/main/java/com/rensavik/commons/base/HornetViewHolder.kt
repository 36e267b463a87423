package com.rensavik.commons.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base [RecyclerView.ViewHolder]. */
@Suppress("MemberVisibilityCanBePrivate")
open class HornetViewHolder(
	itemView: View
) : RecyclerView.ViewHolder(
	itemView
)
