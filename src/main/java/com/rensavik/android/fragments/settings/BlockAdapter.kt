/*
 * Lists blocked members in a RecyclerView and passes unblock taps to a listener. Each row binds
 * one BlockList.Block. Tapping the row or its action button reports that block. removeBlock drops
 * an entry and animates its removal.
 */
package com.rensavik.android.fragments.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.rensavik.android.core.RecyclerViewAdapterBase
import com.rensavik.android.core.ViewWrapper
import com.rensavik.android.models.net.BlockList
import com.rensavik.android.views.MemberListItemView
import com.rensavik.android.views.MemberListItemView_

import java.lang.ref.WeakReference

class BlockAdapter(val context: Context, listener: OnUnblockClickListener) :
        RecyclerViewAdapterBase<BlockList.Block, MemberListItemView>() {
    /**
     * Held weakly, so the adapter does not keep the listener alive, and taps do nothing once the
     * listener is collected.
     */
    internal var listenerRef: WeakReference<OnUnblockClickListener>

    init {
        this.listenerRef = WeakReference(listener)
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): MemberListItemView {
        return MemberListItemView_.build(context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<MemberListItemView>, position: Int) {
        val block = getItem(position)
        holder.view.bind(block)

        // A single listener serves both the action button and the whole row, so either one reports
        // the same block.
        val listener = View.OnClickListener {
            listenerRef.get()?.onUnblockClick(block)
        }

        holder.view.setActionButtonClickListener(listener)
        holder.view.setOnClickListener(listener)
    }

    fun removeBlock(block: BlockList.Block) {
        // The block is found by equals. The index is taken before removal so notifyItemRemoved
        // gets the old position. A block not in the list is ignored.
        val index = items.indexOf(block)
        if (index >= 0) {
            items.remove(block)
            notifyItemRemoved(index)
        }
    }

    interface OnUnblockClickListener {
        fun onUnblockClick(block: BlockList.Block)
    }
}
