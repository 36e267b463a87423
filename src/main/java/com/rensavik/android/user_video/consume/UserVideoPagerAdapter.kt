/*
 * Shows a swipeable list of user video entries, one fragment per id held in userVideoEntryIds.
 * Callers append ids with add or drop one with deleteCurrentPage, and getItem builds each page
 * from the id at its position. getItemPosition returns POSITION_NONE and saveState discards saved
 * page states, so existing pages are rebuilt rather than reused.
 */
package com.rensavik.android.user_video.consume

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class UserVideoPagerAdapter(
        fm: FragmentManager,
        private val ownId: Long,
        private val isSingleVideo: Boolean,
        private val isInsightsMode: Boolean = false
) : FragmentStatePagerAdapter(fm) {

    @JvmField val userVideoEntryIds: ArrayList<Long> = arrayListOf()

    fun getUserVideoEntryIds(): ArrayList<Long> = userVideoEntryIds

    override fun getCount(): Int = userVideoEntryIds.size

    // Every page is rebuilt whenever the data set changes
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    fun add(items: List<Long>) {
        userVideoEntryIds.addAll(items)
        notifyDataSetChanged()
    }

    fun getItemId(position: Int): Long? = userVideoEntryIds[position]

    override fun getItem(position: Int): Fragment {

        val videoEntryId = userVideoEntryIds[position]

        val userId = getItemId(position)
        val ownerId = ownId
        // ownedByMe is true only when the id at this position equals ownId.
        val ownedByMe = (userId != null && userId == ownerId)
        return UserVideoEntryFragment.buildWith(videoEntryId, ownedByMe, isSingleVideo, isInsightsMode)
    }

    override fun saveState(): Parcelable? {
        // Putting null under "states" drops the per-page fragment states from the saved bundle, so
        // restored pages come fresh from getItem.
        val bundle = super.saveState() as Bundle?
        bundle?.putParcelableArray("states", null)
        return bundle
    }

    fun deleteCurrentPage(index: Int): Boolean {

        // removeAt throws if index is outside the list.
        userVideoEntryIds.removeAt(index)

        // Returns true when at most one id remains, and then skips notifyDataSetChanged. For
        // example, 3 ids become 2, so it returns false and refreshes; 2 ids become 1, so it
        // returns true.
        return (userVideoEntryIds.size > 1).not().also {
            if (!it) {
                notifyDataSetChanged()
            }
        }
    }
}
