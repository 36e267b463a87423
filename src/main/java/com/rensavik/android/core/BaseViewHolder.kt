package com.rensavik.android.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

//any basic implementation received here will just be a regular view and contain no special view holder implementation
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
