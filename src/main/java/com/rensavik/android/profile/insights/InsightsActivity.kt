/*
 * Hosts the account insights screen: an action bar with a back arrow and a two-tab pager for video
 * stories and moments. Each tab shows an insights grid for the signed-in member. The presenter and
 * router are created lazily on the main thread the first time they are used. The presenter
 * receives this activity as both its view and its context, along with the router. The adapter
 * reads presenter.memberId, so building the first page creates the presenter.
 */
package com.rensavik.android.profile.insights

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.profile.pages.posts.InsightsGridFragment
import com.rensavik.android.discover.stories.index.StoriesListFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(layoutId = R.layout.activity_insights)
class InsightsActivity : PresenterBaseActivity<InsightsPresenter>(), InsightsView, RouterProvider {

    companion object {
        /**
         * These identifiers match pager positions 0 and 1 in getItem.
         */
        const val TAB_VIDEO_STORIES = 0L
        const val TAB_MOMENTS = 1L

        const val REQUEST_CODE = 1699
    }

    override val presenter: InsightsPresenter by mainThreadLazy{
        InsightsPresenter(this, router, this)
    }


    override val router: Router by mainThreadLazy{
        object: BaseRouter(this){}
    }

    private lateinit var insightsPagerAdapter: InsightsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup runs only when isValid() holds; otherwise the pager adapter is never initialised.
        if(isValid()){
            val bar: ActionBar? = configureActionBarWithBackArrow()
            bar?.title = getString(R.string.navigation_account_insights)

            insightsPagerAdapter = InsightsPagerAdapter(supportFragmentManager)

            val insightsViewPager = findViewById<ViewPager>(R.id.insightsViewPager)
            insightsViewPager.adapter = insightsPagerAdapter
            // Linking the tabs to the pager takes each tab's label from getPageTitle.
            findViewById<com.google.android.material.tabs.TabLayout>(R.id.insightsTabsLayout).setupWithViewPager(insightsViewPager)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button; returning true marks the event as handled.
        onBackPressed()
        return true
    }

    /**
     * Inner so that it can reach the activity's presenter and resources.
     */
    inner class InsightsPagerAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager){

        override fun getItem(position: Int): Fragment {
            return when(position){
                // The true flag and the VIDEO type are passed together with the signed-in member's
                // id.
                0 -> InsightsGridFragment.buildWith(presenter.memberId, true, InsightsGridFragment.Companion.InsightsType.VIDEO)
                1 -> InsightsGridFragment.buildWith(presenter.memberId, true, InsightsGridFragment.Companion.InsightsType.MOMENT)
                else -> StoriesListFragment()
            }
        }

        /**
         * The pager only asks for positions below this count, so the else branches of getItem and
         * getPageTitle are not reached.
         */
        override fun getCount(): Int = 2
        override fun getPageTitle(position: Int): CharSequence? {
            return when(position){
                0 -> resources.getString(R.string.insights_video_stories)
                1 -> resources.getString(R.string.insights_moments)
                else -> super.getPageTitle(position)
            }
        }

    }

}
