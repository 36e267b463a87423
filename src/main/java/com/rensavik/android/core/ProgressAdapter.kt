/*
 * Adds one footer row after a BaseAdapter's content items, present while a load runs or once the
 * end is reached. The flags isLoading and reachedEnd drive it. getItemCount adds the row when
 * either is set, and getItemViewType makes it PROGRESS or LAST. The setters send the matching
 * insert, remove or change notification, so RecyclerView's count stays in step. Subclasses create
 * and bind their own content types; this class builds only the footer.
 */
package com.rensavik.android.core

import android.util.Log
import android.view.ViewGroup

import com.rensavik.android.views.ProgressView
import com.rensavik.android.views.ProgressView_

import java.util.Locale

abstract class ProgressAdapter<T : Any> : BaseAdapter<T>() {

    companion object {
        const val CONTENT_ITEM = 1
        const val PROGRESS = 100
        const val LAST = 101
    }

    var isLoading: Boolean = false
        set(value) {
            // Equal values are ignored, so the footer is never inserted or removed twice.
            if (field != value) {
                field = value
                // The footer row always sits at items.size, right after the content. With reachedEnd
                // set it stays, and only turns between PROGRESS and LAST.
                if (reachedEnd) notifyItemChanged(items.size)
                else if (value) notifyItemInserted(items.size)
                else notifyItemRemoved(items.size)
            }
        }

    var reachedEnd: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // While loading the footer row stays either way.
                if (isLoading) notifyItemChanged(items.size)
                else if (value) notifyItemInserted(items.size)
                else notifyItemRemoved(items.size)
            }
        }

    override fun getItemCount(): Int {
        // Example: 10 items, not loading and not at the end gives 10; either flag set gives 11.
        return if (!reachedEnd && !isLoading) super.getItemCount() else super.getItemCount() + 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            PROGRESS, LAST -> {
                (holder.itemView as ProgressView).toggleProgress(isLoading)
            }
            else -> Log.d("HornetApp", "Did you forget to bind your view holder type?")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) {
            // That's all folks
            if (isLoading) PROGRESS
            else LAST
        } else {
            // Content positions take their type from BaseAdapter.
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            PROGRESS, LAST -> {
                val progressView = ProgressView_.build(parent.context)
                BaseViewHolder(progressView)
            }
            else -> throw IllegalArgumentException(String.format(Locale.US, "%s can not create views holders of type %d for you", javaClass.simpleName, viewType))
        }
    }
}
