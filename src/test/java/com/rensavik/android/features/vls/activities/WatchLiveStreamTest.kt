package com.rensavik.android.features.vls.activities

import com.rensavik.android.features.vls.LiveMember
import com.rensavik.android.features.vls.LiveScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Another member goes live; the signed-in member opens the live feed (the app's link
 * to its Trending tab), finds the stream, watches it (the gateway counts him among its viewers) and
 * follows the streamer from the stream's header (the gateway counts him among her followers).
 */
@RunWith(RobolectricTestRunner::class)
class WatchLiveStreamTest {

    @Test
    fun aStreamAnotherMemberStartedIsFoundWatchedAndItsStreamerFollowed() {
        val noor = LiveMember("Noor")
        val broadcast = noor.goLive("Evening by the harbour")
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "ann")

        screens.waitFor("Noor's stream in the Trending tab") { screens.top is LiveFeedTabsActivity && screens.shows("Noor") }
        screens.watchStream("Noor", noor, broadcast)

        screens.tap("@id/followStar")
        screens.waitFor("the follow") { screens.shows("FOLLOWING") && noor.followers() == 1 }
    }
}
