package com.rensavik.android.features.vls.activities

import android.widget.TextView
import com.rensavik.android.features.vls.LiveMember
import com.rensavik.android.features.vls.LiveScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sns.core.R

/**
 * A member with a profile photo goes live from the live feed ("Go live"; the
 * streamer's guidelines the first time; the stream's description, start); another member watches the
 * stream, says hello in its chat and gives a Rose: both reach the member's broadcast screen (through
 * the gateway's live query); the member ends the stream.
 */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest {

    @Test
    fun aMemberGoesLiveGetsAViewersMessageAndGiftAndEndsTheStream() {
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "kim", withPhoto = true)
        screens.waitFor("the live feed") { screens.top is LiveFeedTabsActivity && screens.shows("Trending") }
        val description = "Sunday climb ${System.nanoTime() % 10_000}"
        screens.startStream(description)

        val lee = LiveMember("Lee")
        var broadcast = ""
        screens.waitFor("the stream on the air") { runCatching { broadcast = lee.watch(description) }.isSuccess }
        screens.waitFor("Lee among the viewers") { lee.viewers(broadcast) == listOf("Lee") }
        lee.say(broadcast, "Hello from the valley")
        screens.waitFor("Lee's message on the broadcast screen") { screens.shows("Hello from the valley") }
        // his Rose earns the member 3 diamonds: the header shows them
        lee.dailyHoney()
        lee.give(broadcast, "rose")
        screens.waitFor("Lee's Rose in the header's diamond count") {
            screens.windows().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.diamondCount) }
                ?.let { it.isShown && it.text.toString() == "3" } == true
        }
        // the member leaves his stream: asked, he ends it
        screens.back()
        screens.waitFor("the question") { screens.shows("End broadcast?") }
        screens.tap("END BROADCAST")
        screens.waitFor("the stream's end") { !lee.isLive(broadcast) }
    }
}
