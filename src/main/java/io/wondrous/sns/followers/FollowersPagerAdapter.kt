/*
 * Supplies a two-tab pager of following and followers fragments, titling each tab with its count
 * when one is set and tracking an event whenever a tab is selected. The search callbacks given at
 * construction are handed to every fragment the adapter creates. The counts are read only when
 * titles are requested, so a caller that changes them must ask the pager to refresh its titles.
 */
package io.wondrous.sns.followers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.adapters.StoredFragmentPagerAdapter
import sns.core.R

class FollowersPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val tracker: SnsTracker,
    private val callbacks: FollowingSearchCallbacks
) : StoredFragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ViewPager.OnPageChangeListener {

    /**
     * Stays -1 until set, and any value of zero or less falls back to the title without a count.
     */
    var followingCount = -1
    var followsCount = -1

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Position 0 is following and 1 is followers, and that same order holds in titles and
            // tracking.
            0 -> FollowingFragment().apply { searchCallbacks = callbacks }
            1 -> FollowersFragment().apply { searchCallbacks = callbacks }
            else -> throw IllegalStateException("Unsupported position: $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> if (followingCount > 0) context.getString(R.string.sns_tab_following_count, followingCount) else context.getString(
                R.string.sns_tab_following
            )
            1 -> if (followsCount > 0) context.getString(R.string.sns_tab_followers_count, followsCount) else context.getString(
                R.string.sns_tab_followers
            )
            else -> throw IllegalArgumentException("unexpected tab position: $position")
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Positions other than 0 and 1 are ignored here instead of throwing.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> tracker.track(TrackingEvent.LIVE_FOLLOWING)
            1 -> tracker.track(TrackingEvent.LIVE_FOLLOWERS)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
