/*
 * Builds the pages of a fans pager: an optional stream page first when a broadcast id is present,
 * then a weekly page and an optional all-time page. The init block works out each page's position
 * and the page count once, and getItem maps a pager index back to a page by comparing it with
 * those positions. setPrimaryItem then looks up the view tree for a bottom sheet and asks its
 * parent to lay out again when the selected page changes.
 */
package io.wondrous.sns.ui.adapters

import android.os.BaseBundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meetme.util.android.Bundles
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.ui.BroadcastFansFragment
import io.wondrous.sns.ui.FansFragment

class FansPagerAdapter(
    fm: FragmentManager,
    @field:TmgUserId @param:TmgUserId val userId: String, val followSource: String?,
    withAllTime: Boolean,
    val broadcastId: String?,
    isShowingGifts: Boolean,
    val isBroadcasting: Boolean,
    val isOnEndScreen: Boolean, val isBouncer: Boolean
) : StoredFragmentPagerAdapter(fm) {
    /**
     * -1 when there is no broadcast id, so no pager index ever matches it and the weekly page
     * moves to index 0.
     */
    val streamPosition: Int
    val weekPosition: Int
    val allPosition: Int
    @JvmField
    val count: Int
    override fun getCount(): Int {
        return count
    }

    /**
     * Positions are checked in order stream, week, all; an index matching none of them throws
     * instead of returning a page.
     */
    override fun getItem(i: Int): Fragment {
        if (i == streamPosition) {
            val fragment: Fragment = BroadcastFansFragment()
            val builder = Bundles.Builder()
            val bundle: BaseBundle = builder.bundle
            // Safe to force here only because streamPosition is 0 just when broadcastId is
            // non-null and non-empty.
            bundle.putString("args:broadcast_id", broadcastId!!)
            bundle.putBoolean("args:isBroadcasting", isBroadcasting)
            bundle.putBoolean("args:isOnEndScreen", isOnEndScreen)
            bundle.putBoolean("args:isBouncer", isBouncer)
            fragment.arguments = builder.build()
            return fragment
        }
        if (i == weekPosition) {
            return FansFragment.newInstance(
                "WEEK",
                userId,
                followSource,
                broadcastId
            )
        }
        if (i == allPosition) {
            return FansFragment.newInstance("ALL", userId, followSource, broadcastId)
        }
        // For example, with no broadcast id and no all-time page, index 1 matches nothing and
        // lands here.
        throw IndexOutOfBoundsException("Position $i is outside count $count")
    }

    // Walks up the parents of the container until one is laid out with a BottomSheetBehavior,
    // then forces the parent of that view to relayout.
    override fun setPrimaryItem(container: ViewGroup, i: Int, obj: Any) {
        super.setPrimaryItem(container, i, obj)
        var p = container.parent
        while (p is ViewGroup) {
            val layoutParams = p.getLayoutParams()
            var behaviorContainer: Any? = null
            // Qualifies only a view laid out in a CoordinatorLayout whose behavior is a
            // BottomSheetBehavior; the relayout target is that view's own parent.
            if ((layoutParams is CoordinatorLayout.LayoutParams)
                && (layoutParams.getBehavior() is BottomSheetBehavior<*>)
            ) {
                behaviorContainer = p.getParent()
            }
            if (behaviorContainer is View) {
                anyChild(
                    container
                ) { v: View? -> v is NestedScrollView }
                val currentView = mCurrentFragment.getView()
                if (currentView != null) {
                    anyChild(
                        currentView
                    ) { v: View? -> v is RecyclerView }
                }
                behaviorContainer.requestLayout()
                // Stops at the nearest bottom sheet, so any sheet further up the tree is not laid
                // out again.
                break
            }
            // The loop ends when the chain reaches a parent that is not a ViewGroup, including
            // null, without requesting any layout.
            p = p.getParent()
        }
    }

    companion object {
        @JvmStatic
        fun anyChild(view: View?, p: (View?) -> Boolean): Boolean {
            if (p(view)) {
                return true
            }
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    val child = view.getChildAt(index)
                    if ((child != null) && (p(child)
                                || anyChild(child) { v: View? -> p(v) })
                    ) {
                        return true
                    }
                }
            }
            return false
        }
    }

    init {

        // Worked example: broadcast "b1", gifts shown, all-time on gives stream 0, week 1, all 2
        // and a count of 0 + 3 = 3; with no broadcast id the same flags give week 0, all 1 and a
        // count of -1 + 3 = 2.
        streamPosition = if (broadcastId == null || broadcastId.length == 0) -1 else 0
        weekPosition = streamPosition + 1
        allPosition = streamPosition + 2
        // On the end screen or without gifts, the count is forced to 1, so only index 0 is shown:
        // the stream page if there is a broadcast id, otherwise the weekly page.
        count = if (isOnEndScreen || !isShowingGifts) 1 else streamPosition + if (withAllTime) 3 else 2
    }
}
