/*
 * Supplies the two pages of a member profile's pager. Position 1 is an insights grid and every
 * other position is a timeline feed container, both keyed by the member's id and own-profile flag.
 */
package com.rensavik.android.discover.guys.profile.pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.rensavik.android.discover.guys.profile.pages.posts.InsightsGridFragment
import com.rensavik.android.fragments.activity.TimelineFeedContainerFragment
import com.rensavik.android.models.net.response.MemberList

class GuyProfileFeedsPagerAdapter(
  fragmentManager: FragmentManager,
  val member: MemberList.MemberSearchResult,
  val isOwnProfile: Boolean
) : FragmentStatePagerAdapter(fragmentManager) {

  /**
   * Both branches force-unwrap member.id, so a member without an id throws here when a page is
   * created.
   */
  override fun getItem(position: Int): androidx.fragment.app.Fragment {
    return when (position) {
      1 -> {
        //get insights grid fragment
        InsightsGridFragment.buildWith(member.id!!, isOwnProfile)
      }

      else -> {
        //get feeds/moments/insights list fragment container
        TimelineFeedContainerFragment.buildWith(member.id!!, member.username, isOwnProfile)
      }
    }
  }

  /**
   * Fixed at two, so positions 0 and 1 are the only ones requested, and 0 falls through to the
   * else branch.
   */
  override fun getCount(): Int {
    return 2
  }

}
