/*
 * Feeds paged Milestone items into RecyclerView rows, reusing the view holder and diff callback
 * nested in DiamondMilestonesHistoryAdapter. Each created row inflates sns_milestones_history_item
 * and sends user taps to onUserClickListener.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.milestone.Milestone
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class DiamondMilestonesHistoryPageAdapter(
    val imageLoader: SnsImageLoader,
    val onUserClickListener: OnUserClickListener
) : PagedListAdapter<Milestone, DiamondMilestonesHistoryAdapter.DiamondMilestonesHistoryViewHolder>(
    DiamondMilestonesHistoryAdapter.DiamondMilestoneDiffItemCallback()
) {
    override fun onBindViewHolder(holder: DiamondMilestonesHistoryAdapter.DiamondMilestonesHistoryViewHolder, position: Int) {
        // requireNotNull throws if the slot at this position is still an unloaded placeholder. The
        // holder also gets the position and the whole current list.
        holder.bind(requireNotNull(getItem(position)), position, currentList as List<Any>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiamondMilestonesHistoryAdapter.DiamondMilestonesHistoryViewHolder {
        return DiamondMilestonesHistoryAdapter.DiamondMilestonesHistoryViewHolder(
            imageLoader = imageLoader,
            view = parent.inflate(R.layout.sns_milestones_history_item),
            listener = onUserClickListener
        )
    }

}
