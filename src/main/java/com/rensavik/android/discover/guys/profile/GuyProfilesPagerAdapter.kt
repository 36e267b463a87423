/*
 * Supplies one GuyProfileFragment per member search result to a ViewPager. Results are appended
 * with add and addressed by position. The owner's id marks which page is the user's own profile.
 */
package com.rensavik.android.discover.guys.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult

class GuyProfilesPagerAdapter(
    fm: FragmentManager,
    private val ownId: Long,
    private val openedFromChatWithMemberId: Long
) : FragmentStatePagerAdapter(fm) {


    var selectedPosition = 0
    val memberSearchResults = ArrayList<MemberSearchResult>()

    /**
     * Appends without removing duplicates, then notifies the pager so it sees the new count.
     */
    fun add(items: List<MemberSearchResult>) {
        memberSearchResults += items
        notifyDataSetChanged()
    }


    /**
     * Null when selectedPosition is outside the list, for example position 0 while the list is
     * still empty.
     */
    val selectedMemberSearchResult: MemberSearchResult?
        get() = memberSearchResults.getOrNull(selectedPosition)

    /**
     * Gives -1 when no result has the id, as indexOfFirst does.
     */
    fun getMemberIndexById(memberId: Long): Int? {
        return memberSearchResults.indexOfFirst { it.id == memberId }
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItemId(position: Int): Long? {
        return memberSearchResults[position].id
    }


    override fun getCount() = memberSearchResults.size

    /**
     * A page is the own profile when its id equals ownId. The position is passed through to the
     * fragment.
     */
    override fun getItem(position: Int): Fragment {
        val item = memberSearchResults[position]
        val isOwnProfile = getItemId(position) == ownId
        return GuyProfileFragment
            .buildWith(item, isOwnProfile, openedFromChatWithMemberId, position)
    }

    // Drop the saved fragment states so pages are not restored from them
    override fun saveState(): Parcelable? {
        // If the superclass saves nothing, null is returned. Otherwise its Bundle is kept with
        // "states" cleared.
        return super.saveState()?.let { bundle ->
            (bundle as Bundle).putParcelableArray("states", null)
            bundle
        }
    }

}
