/*
 * Shows Item rows in a list, diffing updates asynchronously through DiffCallback and handing the
 * constructor's click listener to every holder.
 */
package io.wondrous.sns.profile.edit.details

import android.view.ViewGroup
import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import io.wondrous.sns.util.extensions.inflate
import sns.theme.material.R

class ProfileEditMyDetailsAdapter(
        val itemClickListener: OnItemClickListener
) : RecyclerListAdapter<Item, ViewHolder>(
        AsyncDifferAdapterDelegate.createFactory(DiffCallback())
) {
    interface OnItemClickListener {
        fun onItemClicked(item: Item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is not read, so every Item kind shares this two-line layout.
        val view = parent.inflate(R.layout.sns_material_list_item_two_lines_single, false)
        return ViewHolder(view, itemClickListener)
    }
}
