/*
 * Inflates the paging loader row and keeps the retry callback plus a hideLoadError flag, which
 * LoadStateAdapter sets after construction.
 */
package com.rensavik.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R

class LoadStateViewHolder(parent: ViewGroup, val retry: () -> Unit) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(R.layout.item_paging_loader, parent, false)) {
        var hideLoadError = false
    }
