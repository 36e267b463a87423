/*
 * Drives a fragment pager from an ordered list of feed tabs, creating one fragment and one title
 * per tab position. setTabs replaces that list and notifies the pager. The pager then calls
 * getItemPosition for each live fragment, which maps the fragment's class back to its tab's new
 * index, or to POSITION_NONE so the pager drops it. Titles come from mTitleOverrideMap when a tab
 * has an entry, otherwise from fixed string resources.
 */
package io.wondrous.sns.feed2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.leaderboard.main.LeaderboardMainFragment
import sns.battles.res.R as BattlesR
import sns.common.ui.R as CommonUiR
import sns.core.R

/**
 * A FragmentStatePagerAdapter that returns a fragment corresponding to
 * one of the tabs.
 */
internal class LiveFeedTabsAdapter(manager: FragmentManager, val mContext: Context) : FragmentStatePagerAdapter(manager) {

    /**
     * Tab order equals pager position; setTabs is the only method here that changes it.
     */
    val mTabs = ArrayList<LiveFeedTab>()
    /**
     * Entries here take precedence over the built-in titles in getPageTitle.
     */
    val mTitleOverrideMap = HashMap<LiveFeedTab, CharSequence>()

    /**
     * Builds a new fragment for the tab at position i; an i outside mTabs throws from the list
     * lookup.
     */
    override fun getItem(i: Int): Fragment {
        val tab = getTab(i)
        return when (tab) {
            LiveFeedTab.TRENDING -> LiveFeedTrendingFragment()
            LiveFeedTab.FOR_YOU -> LiveFeedForYouFragment()
            LiveFeedTab.NEARBY -> LiveFeedNearbyFragment()
            LiveFeedTab.NEWEST -> LiveFeedNewFragment()
            LiveFeedTab.FOLLOWING -> LiveFeedFavoriteFragment()
            LiveFeedTab.BATTLES -> LiveFeedBattlesFragment()
            LiveFeedTab.NEXT_DATE -> LiveFeedNextDateFragment()
            LiveFeedTab.LEADERBOARDS -> LeaderboardMainFragment.newInstance()
            LiveFeedTab.DISCOVER -> LiveFeedDiscoverFragment()
            LiveFeedTab.SPOTLIGHT -> LiveFeedSpotlightFragment()
            else -> throw RuntimeException("Unknown LiveFeedTab: $tab")
        }
    }

    override fun getCount(): Int = mTabs.size

    /**
     * Example: tabs [TRENDING, FOLLOWING] become [FOLLOWING]; a LiveFeedFavoriteFragment gets 0
     * and is kept, while a LiveFeedTrendingFragment gets POSITION_NONE and is removed.
     */
    override fun getItemPosition(`object`: Any): Int {
        var tab: LiveFeedTab? = when (`object`) {
            is LiveFeedForYouFragment -> LiveFeedTab.FOR_YOU
            is LiveFeedDiscoverFragment -> LiveFeedTab.DISCOVER
            is LiveFeedTrendingFragment -> LiveFeedTab.TRENDING
            is LiveFeedNearbyFragment -> LiveFeedTab.NEARBY
            is LiveFeedNewFragment -> LiveFeedTab.NEWEST
            is LiveFeedFavoriteFragment -> LiveFeedTab.FOLLOWING
            is LiveFeedBattlesFragment -> LiveFeedTab.BATTLES
            is LiveFeedNextDateFragment -> LiveFeedTab.NEXT_DATE
            is LeaderboardMainFragment -> LiveFeedTab.LEADERBOARDS
            is LiveFeedSpotlightFragment -> LiveFeedTab.SPOTLIGHT
            else -> null
        }

        if (tab != null) {
            val pos = mTabs.indexOf(tab)
            if (pos != -1) {
                return pos
            }
        }

        // Reached for fragment classes not matched above and for tabs no longer in mTabs.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(i: Int): CharSequence? {
        val tab = mTabs[i]

        // An override applies even to tabs that also have a built-in string.
        if (mTitleOverrideMap.containsKey(tab)) {
            return mTitleOverrideMap[tab]
        }

        return when (tab) {
            LiveFeedTab.TRENDING -> mContext.getString(R.string.sns_trending)
            LiveFeedTab.FOR_YOU -> mContext.getString(R.string.sns_for_you)
            LiveFeedTab.NEARBY -> mContext.getString(R.string.sns_nearby)
            LiveFeedTab.NEWEST -> mContext.getString(CommonUiR.string.sns_common_new)
            LiveFeedTab.FOLLOWING -> mContext.getString(R.string.sns_following)
            LiveFeedTab.BATTLES -> mContext.getString(BattlesR.string.sns_battles_tab_title)
            LiveFeedTab.SPOTLIGHT -> mContext.getString(R.string.sns_spotlight_list_title)
            LiveFeedTab.NEXT_DATE -> mContext.getString(R.string.sns_date)
            LiveFeedTab.LEADERBOARDS -> mContext.getString(R.string.sns_leaderboard_activity_title)
            LiveFeedTab.DISCOVER -> mContext.getString(R.string.sns_discover)
            else -> throw IllegalArgumentException("Unable to return a title for tab $tab")
        }
    }

    fun getTab(i: Int): LiveFeedTab {
        return mTabs[i]
    }

    /**
     * Nulls are rejected up front, which is what makes the cast to Collection<LiveFeedTab> below
     * hold.
     */
    fun setTabs(tabs: List<LiveFeedTab?>) {
        if (tabs.contains(null)) {
            throw NullPointerException("tabs cannot contain null: $tabs")
        }
        // The same tabs in the same order return early without notifying, so the pager keeps its
        // fragments untouched.
        if (mTabs.toTypedArray().contentEquals(tabs.toTypedArray())) {
            return
        }
        mTabs.clear()
        mTabs.addAll(tabs as Collection<LiveFeedTab>)
        // Makes the pager query getItemPosition for its current fragments against the new order.
        notifyDataSetChanged()
    }
}
