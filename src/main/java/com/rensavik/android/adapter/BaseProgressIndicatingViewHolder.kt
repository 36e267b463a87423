/*
 * Abstract base for list view holders that adds nothing to RecyclerView.ViewHolder except its own
 * type.
 */
package com.rensavik.android.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseProgressIndicatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
