/*
 * Supplies three inbox tabs, each an InboxListFragment built for one inbox kind, each with a
 * matching title.
 */
package com.rensavik.android.chat

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.rensavik.android.R

class InboxPagerAdapter(val fm: FragmentManager,
                        val context: Context)
    : FragmentStatePagerAdapter(fm) {

    /**
     * Positions 0 and 1 map to primary and requests, and any other position maps to all; with a
     * count of 3, that is only position 2.
     */
    override fun getItem(position: Int): Fragment = InboxListFragment.buildWith(
            when (position) {
                0 -> ChatsInteractor.Companion.Inbox.PRIMARY
                1 -> ChatsInteractor.Companion.Inbox.REQUESTS
                else -> ChatsInteractor.Companion.Inbox.ALL
            })

    override fun getPageTitle(position: Int): CharSequence =
            when (position) {
                0 -> context.getString(R.string.inbox_primary)
                1 -> context.getString(R.string.inbox_request)
                else -> context.getString(R.string.inbox_all)
            }

    override fun getCount(): Int = 3
}
