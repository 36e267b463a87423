package com.meetme.util.android.recyclerview.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the empty frame that a [RecyclerFragmentAdapter] puts its item's fragment into.
 */
class RecyclerFragmentViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): RecyclerFragmentViewHolder {
            val container = FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The fragment manager finds the frame by this id while it is attached.
                id = View.generateViewId()
                isSaveEnabled = false
            }
            return RecyclerFragmentViewHolder(container)
        }
    }
}
