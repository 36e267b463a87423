package io.wondrous.sns.util.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The item view's context, so lookups follow its theme and configuration.
 */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context
