package com.rensavik.android.features.vls.activities

import android.view.WindowManagerGlobal
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.vls.LiveMember
import com.rensavik.android.features.vls.LiveScreens
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Stream history: a member goes live from the live feed, Lee watches and follows him, and
 * he ends the stream; the streamer tools of the live feed (their button shows when the gateway's
 * config offers them) open his stream history, which lists the stream with its viewer and new fan.
 */
@RunWith(RobolectricTestRunner::class)
class StreamHistoryTest {

    @Test
    fun anEndedStreamIsListedInTheStreamersHistory() {
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "kim", withPhoto = true)
        screens.waitFor("the live feed") { screens.top is LiveFeedTabsActivity && screens.shows("Trending") }
        val feed = screens.top
        val description = "Harbour walk ${System.nanoTime() % 10_000}"
        screens.startStream(description)

        val lee = LiveMember("Lee")
        var broadcast = ""
        screens.waitFor("the stream on the air") { runCatching { broadcast = lee.watch(description) }.isSuccess }
        val kim = (lee.parse("sns-video:getBroadcast", JSONObject().put("broadcastId", broadcast)) as JSONObject).getJSONObject("userDetails").getString("networkUserId")
        lee.parse("sns-follow:follow", JSONObject().put("followee", kim))
        screens.back()
        screens.waitFor("the question") { screens.shows("End broadcast?") }
        screens.tap("END BROADCAST")
        screens.waitFor("the stream's end") { !lee.isLive(broadcast) }
        // the stream's end screen (its stats), closed
        screens.waitFor("the end screen") { screens.shows("0") }
        screens.tap("@id/sns_close_btn")
        // back on the live feed that started the stream (under Robolectric every activity is its task's
        // root, so LiveBroadcastFragmentActivity.finish also opened Home over it: as on a device, it goes)
        screens.waitFor("the stream's screen gone") { screens.top !is LiveBroadcastFragmentActivity }
        if (screens.top is HomeActivity) {
            val home = screens.top
            home.finish()
            WindowManagerGlobal.getInstance().removeView(home.window.decorView, true)
            screens.stack.remove(home)
        }
        screens.waitFor("the live feed") { screens.top === feed }

        screens.tap("@id/sns_fab_tools_container")
        screens.waitFor("the streamer tools") { screens.shows("Stream history") }
        screens.tap("Stream history")
        screens.waitFor("the stream in the history") { screens.top is VLSStreamHistoryActivity && screens.shows(description) }
        // its viewer and its new fan: Lee
        val shown = screens.texts()
        check(shown.windowed(4).any { it == listOf("1", "Viewers", "1", "New fans") }) { "the history shows $shown" }
    }
}
