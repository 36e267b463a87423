/*
 * Common base for inbox row holders, adding a mutable profile id that defaults to 0L.
 */
package com.rensavik.android.features.inbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractInboxItemViewHolder(
        itemView: View,
        var profileId: Long = 0L
) :  RecyclerView.ViewHolder(itemView)
