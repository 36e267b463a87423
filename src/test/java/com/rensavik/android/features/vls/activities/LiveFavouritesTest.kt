package com.rensavik.android.features.vls.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.vls.LiveMember
import com.rensavik.android.features.vls.LiveScreens
import io.wondrous.sns.feed2.LiveFeedFavoriteFragment
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Live favourites: a member follows Noor from her stream; the live feed's Following tab
 * shows her stream while she is live. Once she has ended it, the Following tab is empty and its
 * button opens the favourites (IntegrationFavoritesActivity), which list her (the gateway's follows).
 */
@RunWith(RobolectricTestRunner::class)
class LiveFavouritesTest {

    private fun fragments(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun texts(v: View?): List<String> = when {
        v == null || !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the live feed's Following tab shows. */
    private fun followingTab(screens: LiveScreens) =
        fragments((screens.top as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<LiveFeedFavoriteFragment>()
            .flatMap { texts(it.view) }

    @Test
    fun aFollowedStreamerShowsInTheFollowingTabWhileLiveAndInTheFavourites() {
        val noor = LiveMember("Noor")
        val description = "Evening by the harbour ${System.nanoTime() % 10_000}"
        val broadcast = noor.goLive(description)
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "ann")
        screens.waitFor("Noor's stream in the Trending tab") { screens.top is LiveFeedTabsActivity && screens.shows(description) }
        screens.watchStream(description, noor, broadcast)
        screens.tap("@id/followStar")
        screens.waitFor("the follow") { screens.shows("FOLLOWING") && noor.followers() == 1 }
        screens.back()
        screens.waitFor("the live feed") { screens.top is LiveFeedTabsActivity }

        screens.tap("Following")
        screens.waitFor("Noor's stream in the Following tab") { followingTab(screens).any { it.contains(description) } }

        // she ends her stream; a link to the live feed's Following tab opens it again
        noor.parse("sns-video:endBroadcast", JSONObject().put("broadcastId", broadcast))
        val feed = screens.top
        screens.back()
        // (as Android does, the window of the live feed that he left goes)
        screens.waitFor("Home") { screens.top is HomeActivity }
        WindowManagerGlobal.getInstance().removeView(feed.window.decorView, true)
        screens.stack += Robolectric.buildActivity(HomeActivity::class.java,
            Intent(SignInSteps.app, HomeActivity::class.java).setData(Uri.parse("hrnt://live?tab_name=following"))).setup().get()
        screens.waitFor("the empty Following tab") { screens.top is LiveFeedTabsActivity && followingTab(screens).any { it.contains("No one is live") } }
        screens.tap("@id/empty_view_button")
        screens.waitFor("the favourites with Noor") { screens.top is IntegrationFavoritesActivity && screens.shows("Noor") }
    }
}
