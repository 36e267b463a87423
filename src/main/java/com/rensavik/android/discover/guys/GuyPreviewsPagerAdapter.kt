/*
 * Supplies one profile preview fragment per position, built from the member id at that position
 * plus the chat member id fixed at construction. The id list is public and mutable: add appends
 * and notifies the pager, and any other change to the list must be followed by
 * notifyDataSetChanged.
 */
package com.rensavik.android.discover.guys

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.rensavik.android.fragments.profiles.ProfilePreviewFragment_

class GuyPreviewsPagerAdapter(
        fm: FragmentManager,
        private val openedFromChatWithMemberId: Long,
) : FragmentStatePagerAdapter(fm) {
    val memberIds = ArrayList<Long>()

    @Deprecated("Use memberIds")
    fun add(items: List<Long>) {
        memberIds.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Reads memberIds directly, so a position outside the list throws, and the result is never
     * null despite the nullable type.
     */
    fun getItemId(position: Int): Long? {
        return memberIds[position]
    }

    override fun getItem(position: Int): Fragment {
        return ProfilePreviewFragment_.builder()
                .id(memberIds[position])
                .openedFromChatWithMemberId(openedFromChatWithMemberId)
                .build()
    }

    override fun getCount(): Int {
        return memberIds.size
    }
}
