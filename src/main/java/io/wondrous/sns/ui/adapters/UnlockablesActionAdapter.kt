package io.wondrous.sns.ui.adapters

import android.view.View
import android.view.ViewGroup

import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter2

import sns.core.R

class UnlockablesActionAdapter(private val callback: UnlockablesPagerAdapter.OnUnlockableActionClicked) : RecyclerViewAdapter2<View>(R.layout.sns_unlockables_action_item) {
    override fun onCreateViewHolder(layoutRes: Int, parent: ViewGroup): RecyclerViewAdapter2.ViewHolder<View> {
        val holder = super.onCreateViewHolder(layoutRes, parent)

        // The listener is attached once per holder. Any click reports the action to the callback.
        holder.itemView.setOnClickListener {
            callback.onUnlockableActionClicked()
        }

        return holder
    }
}
