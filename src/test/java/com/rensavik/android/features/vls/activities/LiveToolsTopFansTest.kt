/*
 * Signs a member in through the live-feed link, opens the streamer tools on the Trending tab and
 * taps their top-fans label. It then polls until a fragment tagged FansTabFragment sits anywhere
 * in the top activity's fragment tree. Each check runs inside LiveScreens.waitFor, between
 * main-looper turns, until it holds or times out.
 */
package com.rensavik.android.features.vls.activities

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rensavik.android.features.vls.LiveScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The streamer tools: their top fans open the sheet of the member's fans. */
@RunWith(RobolectricTestRunner::class)
class LiveToolsTopFansTest {

    @Test
    fun theStreamerToolsOpenTheTopFans() {
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "kim")
        screens.waitFor("the live feed") { screens.top is LiveFeedTabsActivity && screens.shows("Trending") }
        screens.tap("@id/sns_fab_tools_container")
        screens.waitFor("the streamer tools") { screens.shows("Stream history") }
        // the label shows once the member's profile is in
        screens.waitFor("the top fans label") { runCatching { screens.tap("@id/sns_menu_top_fans_label") }.isSuccess }
        screens.waitFor("the top fans") { (screens.top as FragmentActivity).supportFragmentManager.holds("FansTabFragment") }
    }

    /**
     * Depth-first search: a tag match in this manager, else in the child manager of any added
     * fragment, so a sheet nested inside another fragment still counts.
     */
    private fun FragmentManager.holds(tag: String): Boolean =
        findFragmentByTag(tag) != null || fragments.any { it.isAdded && it.childFragmentManager.holds(tag) }
}
