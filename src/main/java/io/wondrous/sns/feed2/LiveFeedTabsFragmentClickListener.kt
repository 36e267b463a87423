/*
 * Routes a click to one action on the fragment's view models, chosen by the kind fixed at
 * construction: 1 and 2 both start broadcasting, 0 and 3 copy a current value into a navigation
 * event, and any other kind pushes false for live bonus info.
 */
package io.wondrous.sns.feed2

import android.view.View

import io.wondrous.sns.data.model.feed.SnsSearchFilters

class LiveFeedTabsFragmentClickListener(private val fragment: LiveFeedTabsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when(kind) {
            0 -> {
                val filters: SnsSearchFilters? = fragment.mViewModel.mFilters.value
                fragment.mNavViewModel.mShowAdvancedFilters.value = filters
            }
            1 -> fragment.mNavViewModel.triggerStartBroadcasting()
            2 -> fragment.mNavViewModel.triggerStartBroadcasting()
            3 -> fragment.mNavViewModel.mOpenToolsEvent.value = fragment.mViewModel.mToolsMenuVisibility.value
            else -> fragment.mLiveBonusViewModel.liveBonusAvailableInfoSubject.onNext(false)
        }
    }
}
