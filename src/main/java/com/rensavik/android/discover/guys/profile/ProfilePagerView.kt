/*
 * Holds a pager of profile pages with its tab strip, and reports whether the user reached the feed
 * or moments page by tapping a tab or by swiping. The first setup call attaches the adapter, the
 * tab titles and two listeners; later calls only return to the first page. A page-change listener
 * tracks drag state to tell swipes from taps. Reselecting the current tab also counts as a tap.
 */
package com.rensavik.android.discover.guys.profile

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.pages.GuyProfileFeedsPagerAdapter
import com.rensavik.android.models.net.response.MemberList

// Views of the layouts, looked up on each use.

class ProfilePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // Views of the layout, looked up on each use.
    private val profileViewPager: ViewPager
        get() = findViewById(R.id.profileViewPager)
    private val profileInfoTabs: TabLayout
        get() = findViewById(R.id.profileInfoTabs)


    /**
     * Each callback is nullable and is called with ?.invoke, so an unset one is skipped.
     */
    var onFeedTabTapped : (() -> Unit)? = null
    var onFeedTabSwiped : (() -> Unit)? = null
    var onMomentsTabTapped : (() -> Unit)? = null
    var onMomentsTabSwiped : (() -> Unit)? = null
    var onAboutTabTapped : (() -> Unit)? = null
    var onAboutTabSwiped : (() -> Unit)? = null

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflating with this view as root attaches the layout's children here, which the
        // findViewById getters depend on.
        inflate(context, R.layout.layout_profile_pager, this)
    }

    /**
     * Both this view and the pager get the minimum height, so a short page still fills it.
     */
    fun setRequiredHeight(height: Int) {
        minimumHeight = height
        profileViewPager.minimumHeight = height
    }

    fun setup(
        fragmentManager: FragmentManager,
        member: MemberList.MemberSearchResult,
        isOwnProfile: Boolean = false
    ) {
        // The adapter check makes the first call the only real setup. A later call keeps the first
        // member and only jumps to page 0.
        if (profileViewPager.adapter == null) {
            profileViewPager.adapter = GuyProfileFeedsPagerAdapter(fragmentManager, member, isOwnProfile)
            // The tabs are created from the adapter here, so configureTabsTitle must come after
            // this line; before it, getTabAt returns null and no titles are set.
            profileInfoTabs.setupWithViewPager(profileViewPager)

            configureTabsTitle()
            profileInfoTabs.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Tapping the tab that is already selected causes no page change, so the tap
                    // is reported here.
                    onTabTapped(tab?.position)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    profileViewPager.offscreenPageLimit = 1
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }
            })
            profileViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                // true while the user drags the pager, so the next page change counts as a swipe
                var swapped = false
                override fun onPageScrollStateChanged(state: Int) {
                    when(state) {
                        ViewPager.SCROLL_STATE_DRAGGING -> swapped = true
                        ViewPager.SCROLL_STATE_IDLE -> swapped = false
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // For example, dragging from page 0 to 1 sets swapped before onPageSelected(1),
                // which fires onMomentsTabSwiped. Clicking tab 1 involves no drag, so
                // onMomentsTabTapped fires.
                override fun onPageSelected(position: Int) {
                    if (swapped) {
                        onTabSwiped(position)
                    } else {
                        onTabTapped(position)
                    }
                }

            })
        } else {
            // A repeat setup resets the pager to the first page.
            profileViewPager.setCurrentItem(0)
        }
    }

    private fun configureTabsTitle() {
        // Only tabs 0 and 1 get new titles.
        profileInfoTabs.getTabAt(0)?.setText(R.string.feed)
        profileInfoTabs.getTabAt(1)?.setText(R.string.moments)
    }

    /**
     * The position is nullable because reselection passes tab?.position. A null position, or any
     * position other than 0 and 1, triggers nothing.
     */
    private fun onTabTapped(position: Int?) {
        when (position) {
            0 -> onFeedTabTapped?.invoke()
            1 -> onMomentsTabTapped?.invoke()
        }
    }

    private fun onTabSwiped(position: Int?) {
        when (position) {
            0 -> onFeedTabSwiped?.invoke()
            1 -> onMomentsTabSwiped?.invoke()
        }
    }
}
