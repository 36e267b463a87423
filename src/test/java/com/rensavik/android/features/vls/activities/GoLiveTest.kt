package com.rensavik.android.features.vls.activities

import com.rensavik.android.activity.DeclaredServices
import com.rensavik.android.features.vls.LiveMember
import com.rensavik.android.features.vls.LiveScreens
import io.wondrous.sns.broadcast.MockEngineEvents
import io.wondrous.sns.broadcast.RtcStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 50: a member with a profile photo goes live from the live feed ("Go live"; the streamer's
 * guidelines the first time; the stream's description, start); another member watches the stream,
 * and the member ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeclaredServices::class, RtcStandIn::class, MockEngineEvents::class],
    instrumentedPackages = ["io.agora.rtc2", "com.meetme.broadcast"], qualifiers = "w411dp-h891dp")
class GoLiveTest {

    @Test
    fun aMemberGoesLiveIsWatchedAndEndsTheStream() {
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "kim", withPhoto = true)
        screens.waitFor("the live feed") { screens.top is LiveFeedTabsActivity && screens.shows("Trending") }
        screens.tap("Go live")
        // the first time, the streamer's guidelines: the member agrees to them, and taps "Go live" again
        screens.waitFor("the guidelines") { screens.shows("I agree to the Code of Conduct") }
        screens.tap("@id/sns_guidelines_terms_cb")
        screens.tap("@id/sns_guidelines_accept_btn")
        screens.waitFor("the live feed again") { screens.top is LiveFeedTabsActivity }
        screens.pause(1_000)
        screens.tap("Go live")
        screens.waitFor("the broadcast screen and the live welcome") { screens.top is LiveBroadcastFragmentActivity && screens.shows("Welcome to Live") }
        screens.tap("Close")
        screens.waitFor("the start screen") { screens.shows("Be good!") }
        val description = "Sunday climb ${System.nanoTime() % 10_000}"
        screens.type("@id/stream_description_edit_text", description)
        screens.tap("@id/sns_startBtn")

        val lee = LiveMember("Lee")
        var broadcast = ""
        screens.waitFor("the stream on the air") { runCatching { broadcast = lee.watch(description) }.isSuccess }
        screens.waitFor("Lee among the viewers") { lee.viewers(broadcast) == listOf("Lee") }
        // the member leaves his stream: asked, he ends it
        screens.back()
        screens.waitFor("the question") { screens.shows("End broadcast?") }
        screens.tap("END BROADCAST")
        screens.waitFor("the stream's end") { !lee.isLive(broadcast) }
    }
}
