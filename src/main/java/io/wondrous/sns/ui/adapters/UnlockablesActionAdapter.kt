package io.wondrous.sns.ui.adapters

import android.view.ViewGroup

import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter2

import sns.core.R

class UnlockablesActionAdapter(private val callback: UnlockablesPagerAdapter.OnUnlockableActionClicked) : RecyclerViewAdapter2(R.layout.sns_unlockables_action_item) {
    override fun onCreateViewHolder(position: Int, parent: ViewGroup): ViewHolder {
        val holder = super.onCreateViewHolder(position, parent)

        // The listener is attached once per holder. Any click, whatever the position, just asks
        // the callback to request unlockables.
        holder.itemView.setOnClickListener {
            callback.requestUnlockables()
        }

        return holder
    }
}
