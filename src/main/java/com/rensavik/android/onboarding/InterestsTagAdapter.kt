/*
 * Shows each hashtag as a toggleable row whose look comes from the presenter's current selection.
 * A click flips the row's state, redraws it and reports the change to the presenter, which then
 * notifies the view. Clicks closer together than 220 ms are ignored across all rows.
 */
package com.rensavik.android.onboarding

import android.view.View
import android.view.ViewGroup

import com.rensavik.android.R
import com.rensavik.android.core.BaseAdapter
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.utils.helpers.inflateLayout

class InterestsTagAdapter(val presenter: InterestsPresenter) : BaseAdapter<HashtagsListWrapper.HashtagWrapper.Hashtag>() {

    /**
     * Avoid spam click by user
     * Triggers click event only after 220 milliseconds have progressed since the last click
     */
    private var lastClickTime: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return InterestViewHolder(parent.inflateLayout(R.layout.item_onboarding_interest, false))
    }

    /**
     * Reads the presenter's property on each call, because deselecting replaces the list instead
     * of changing it.
     */
    private fun getSelectedEntries(): List<HashtagsListWrapper.HashtagWrapper.Hashtag> {
        return presenter.selectedHashtagInterests
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is InterestViewHolder -> {
                // Selection is matched by title, the same key the presenter uses when deselecting.
                holder.selected = getSelectedEntries().any { it.title == items[position].title }
                holder.updateDisplay()

                holder.labelViewSelected.text = items[position].title
                holder.labelViewUnselected.text = items[position].title

                // The listener captures the position at bind time and looks up items with it when
                // clicked.
                holder.itemView.setOnClickListener {
                    // One timestamp is shared by all rows: a click at 1000 ms followed by one at
                    // 1150 ms is dropped, since 150 is not above 220.
                    if ((System.currentTimeMillis() - lastClickTime) > 220L) {
                        holder.selected = !holder.selected
                        holder.updateDisplay()

                        if (holder.selected) {
                            presenter.onHashtagInterestSelected(items[position])
                        } else {
                            presenter.onHashtagInterestDeselected(items[position])
                        }

                        // Updated only when a click is accepted, so ignored clicks do not extend
                        // the wait.
                        lastClickTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }
}
