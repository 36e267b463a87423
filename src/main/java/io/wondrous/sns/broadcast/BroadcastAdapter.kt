/*
 * Feeds a fragment pager with one BroadcastFragment per SnsVideo, keyed by the video's objectId.
 * The list starts as a copy of the constructor argument and only grows through
 * addBroadcastsFiltered, which refreshes the pager when something new was appended.
 * getItemPosition maps live fragments back to their current index so the pager can keep, move or
 * drop pages.
 */
package io.wondrous.sns.broadcast

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.wondrous.sns.BroadcastFragment
import io.wondrous.sns.androidx.fragment.app.DeferredFragmentPagerAdapter
import io.wondrous.sns.data.model.SnsVideo
import java.util.ArrayList

open class BroadcastAdapter(
    fm: FragmentManager,
    broadcasts: ArrayList<SnsVideo>,
    private val mLoadingDelayMillis: Long,
    behavior: Int
) : DeferredFragmentPagerAdapter(fm, behavior) {

    val mBroadcasts = ArrayList<SnsVideo>()

    init {
        // Copying means later changes to the caller's list do not reach the pager.
        mBroadcasts.addAll(broadcasts)
    }

    fun addBroadcastsFiltered(newBroadcasts: List<SnsVideo>) {
        var dataSetHasChanged = false
        newBroadcasts.forEach {
            // contains relies on SnsVideo equality; a duplicate inside newBroadcasts is skipped
            // after its first copy is added.
            if (!mBroadcasts.contains(it)) {
                dataSetHasChanged = true
                mBroadcasts += it
            }
        }
        if (dataSetHasChanged) {
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Fragment {
        val broadcast = mBroadcasts[position]
        val broadcastId = broadcast.objectId
        // Compares against count, which comes from DeferredFragmentPagerAdapter.
        val isLastInPager = position == count - 1
        return BroadcastFragment().apply {
            arguments = Bundle(3).apply {
                putString("BroadcastFragment.ARG_BROADCAST_ID", broadcastId)
                putBoolean("BroadcastFragment.LAST_IN_PAGER", isLastInPager)
                putLong("BroadcastFragment.LOADING_DELAY_MILLIS", mLoadingDelayMillis)
            }
        }
    }

    override val realCount: Int
        get() = mBroadcasts.size

    override fun getItemId(position: Int): Long {
        val broadcast = mBroadcasts[position]
        // Hashes the id together with its reversed form, so equal objectIds always give the same
        // item id.
        return arrayOf(broadcast.objectId, broadcast.objectId.reversed()).contentHashCode().toLong()
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE tells the pager to drop the page; a fragment with no broadcast loaded yet
        // keeps its place.
        val fragment = item as? BroadcastFragment ?: return POSITION_NONE
        val broadcast: SnsVideo = fragment.broadcast ?: return POSITION_UNCHANGED
        return mBroadcasts.indexOf(broadcast).takeUnless { it == -1 } ?: POSITION_NONE
    }
}
