/*
 * Gives the notifications pager two pages: NotificationsFragment at position 0 and
 * LiveNotificationsFragment at position 1. Each is created fresh when the pager asks for it. Page
 * titles are read from titles by position, and any position other than 0 or 1 throws
 * IllegalStateException.
 */
package com.rensavik.android.features.notifications.revamped

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.rensavik.android.features.notifications.revamped.hornet.NotificationsFragment
import com.rensavik.android.features.notifications.revamped.live.LiveNotificationsFragment

class NotificationsViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private val titles: List<String> = listOf("Hornet", "Live", "HornetX")

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return NotificationsFragment()
        }
        if (position == 1) {
            return LiveNotificationsFragment()
        }
        throw IllegalStateException("Unexpected position $position")
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
