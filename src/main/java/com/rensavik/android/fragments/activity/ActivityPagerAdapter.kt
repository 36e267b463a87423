/*
 * Supplies the activity screen's two pages: index TAB_FEED builds the timeline feed fragment and
 * TAB_NOTIFICATION the notifications fragment, and their tab titles come from string resources.
 */
package com.rensavik.android.fragments.activity

import android.content.res.Resources
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.rensavik.android.R

class ActivityPagerAdapter(fragmentManager: FragmentManager, val resources: Resources) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment? {
        return when (position) {
            ActivityFragment.TAB_FEED -> TimelineFeedFragment_.builder().build()
            ActivityFragment.TAB_NOTIFICATION -> NotificationsFragment_.builder().build()
            else -> null
        }
    }

    override fun getCount(): Int {
        // Must match the number of TAB_ constants; any position outside them gets a null fragment.
        return 2
    }

    /**
     * Unknown positions fall back to the base class title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            ActivityFragment.TAB_FEED -> resources.getString(R.string.feed_title)
            ActivityFragment.TAB_NOTIFICATION -> resources.getString(R.string.notifications_title)
            else -> super.getPageTitle(position)
        }
    }
}
