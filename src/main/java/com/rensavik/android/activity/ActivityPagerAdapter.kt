package com.rensavik.android.activity

import android.content.res.Resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.rensavik.android.R
import com.rensavik.android.fragments.activity.NotificationsFragment
import com.rensavik.android.fragments.activity.TimelineFeedFragment

/**
 * Only the visible page reaches RESUMED; the others are held at STARTED.
 */
class ActivityPagerAdapter(fragmentManager: FragmentManager, val resources: Resources) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position 0 and any unexpected position fall back to the feed.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> NotificationsFragment()
            else -> TimelineFeedFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> resources.getString(R.string.feed_title)
            1 -> resources.getString(R.string.notifications_title)
            else -> super.getPageTitle(position)
        }
    }

    /**
     * Must match the positions handled in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 2
    }
}
