/*
 * After the first layout pass, checks whether the centered go-live button leaves enough room
 * beside the FAB. If it does not, it swaps in a fallback button and points the fragment's button
 * field at that view.
 */
package io.wondrous.sns.feed2

import android.view.View
import android.view.ViewTreeObserver
import sns.core.R

class LiveFeedTabsFragmentGlobalLayoutListener(
    private val fragment: LiveFeedTabsFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.mFabGoLiveButton.viewTreeObserver.removeOnGlobalLayoutListener(fragment.mFabGoLiveButtonListener)
        // Example: width 1080, button 400, FAB 56 and margin 16 give 540 - 200 - 56 - 16 = 268; if
        // the minimum space is 300, the fallback is used.
        val widthPixels = fragment.resources.displayMetrics.widthPixels
        val buttonWidth = fragment.mFabGoLiveButton.width
        val fabSize = fragment.resources.getDimensionPixelSize(R.dimen.sns_fab_size)
        val fabMargin = fragment.resources.getDimensionPixelSize(R.dimen.sns_fab_margin_left_right)
        // Swap to the fallback button when the centered button leaves too little room beside the FAB
        if (widthPixels / 2 - buttonWidth / 2 - fabSize - fabMargin
            < fragment.resources.getDimensionPixelSize(R.dimen.sns_fab_min_space)
        ) {
            // The !! throws if the fragment's view is already gone when layout fires.
            val view = fragment.view!!.findViewById<View>(R.id.sns_fab_go_live_fallback)
            // Gives the fallback its click handling, with id 2, before it is made visible.
            view.setOnClickListener(LiveFeedTabsFragmentClickListener(fragment, 2))
            view.visibility = View.VISIBLE
            fragment.mFabGoLiveButton.visibility = View.GONE
            // Later code that reads mFabGoLiveButton now works with the fallback view, not the
            // hidden original.
            fragment.mFabGoLiveButton = view
        }
    }
}
