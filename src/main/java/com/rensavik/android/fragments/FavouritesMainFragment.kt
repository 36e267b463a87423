/*
 * Hosts a ViewPager of member-list tabs for one member: a Followers list and, only when the
 * showFollowing argument is true, a Following list as well. buildWith packs the member id,
 * starting tab and flag into the fragment's arguments, and the delegated properties read them
 * back. onViewCreated builds the pager adapter from those values and selects the starting tab. The
 * adapter creates each page from the MemberListId at its position. onResume hides and disables the
 * floating action button when the host activity implements FabHostView.
 */
package com.rensavik.android.fragments

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.ads.AdScreen
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.index.FavoritesFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.presentation.shared.FabHostView
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentLongArg

class FavouritesMainFragment : BaseFragment(R.layout.fragment_hosting_tabs), AdScreen {
    private var adapter: FavouritesPagerAdapter? = null

    val memberId: Long by fragmentLongArg(0)
    val showFollowing: Boolean by fragmentBooleanArg(false)

    val initialItem: Long by fragmentLongArg(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.supportActionBar!!.setTitle(getString(R.string.global_favorites))

        adapter = FavouritesPagerAdapter(memberId, showFollowing, childFragmentManager, resources)
        requireView().findViewById<ViewPager>(R.id.viewPager)!!.adapter = adapter
        requireView().findViewById<ViewPager>(R.id.viewPager)!!.currentItem = initialItem.toInt()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        if (activity is FabHostView) {
            (activity as FabHostView).hideFab()
            (activity as FabHostView).disableFab()
        }
    }

    class FavouritesPagerAdapter(memberId: Long, val showFollowing: Boolean, fm: FragmentManager, private val resources: Resources) : FragmentPagerAdapter(fm) {
        /**
         * The order here sets the page positions: 0 is Followers and 1 is Following, so with a
         * count of 1 only the Followers page exists.
         */
        private val modes = arrayOf<MemberListId>(MemberListId.Followers(memberId), MemberListId.Following(memberId))

        override fun getItem(position: Int): Fragment {
            return FavoritesFragment.buildWith(modes[position])
        }

        override fun getCount(): Int {
            return if (showFollowing) 2 else 1
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Position 0 matches TAB_FANS and gets the followers title, position 1 matches
            // TAB_FAVOURITES and gets the favourites title, and any other position falls back to
            // followers.
            return when (position.toLong()) {
                TAB_FAVOURITES -> resources.getString(R.string.profile_favourites)
                TAB_FANS -> resources.getString(R.string.profile_followers)
                else -> resources.getString(R.string.profile_followers)
            }
        }
    }

    companion object {
        fun buildWith(memberId: Long, defaultPosition: Long, showFollowingTab: Boolean = false): FavouritesMainFragment {
            val fragment = FavouritesMainFragment()

            // The keys match the property names memberId, initialItem and showFollowing declared
            // above.
            val args = Bundle(1)
            args.putLong("memberId", memberId)
            args.putLong("initialItem", defaultPosition)
            args.putBoolean("showFollowing", showFollowingTab)
            fragment.arguments = args

            return fragment
        }

        const val TAB_FAVOURITES = 1L
        const val TAB_FANS = 0L
        const val TAB_MUTUAL = 2L
    }

    override fun getScreenName(): String {
        return "favorites"
    }
}
