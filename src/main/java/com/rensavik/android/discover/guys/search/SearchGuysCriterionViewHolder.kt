/*
 * Abstract base for criterion view holders that adds nothing beyond RecyclerView.ViewHolder.
 */
package com.rensavik.android.discover.guys.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SearchGuysCriterionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
