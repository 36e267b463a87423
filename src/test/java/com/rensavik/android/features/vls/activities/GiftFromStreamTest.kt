package com.rensavik.android.features.vls.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.activity.DeclaredServices
import com.rensavik.android.features.vls.LiveMember
import com.rensavik.android.features.vls.LiveScreens
import io.wondrous.sns.broadcast.MockEngineEvents
import io.wondrous.sns.broadcast.RtcStandIn
import io.wondrous.sns.economy.GiftMenuDialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 51: a viewer of another member's stream taps the gift button; the gift menu opens over the
 * stream with his balance from the gateway (a new member has none: "0", "Get Honey") and stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeclaredServices::class, RtcStandIn::class, MockEngineEvents::class],
    instrumentedPackages = ["io.agora.rtc2", "com.meetme.broadcast"], qualifiers = "w411dp-h891dp")
class GiftFromStreamTest {

    private fun fragments(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    @Test
    fun theGiftButtonOfAStreamOpensTheGiftMenuWithTheBalance() {
        val rosa = LiveMember("Rosa")
        val broadcast = rosa.goLive("Gifts at noon")
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "ann")
        screens.waitFor("Rosa's stream in the Trending tab") { screens.top is LiveFeedTabsActivity && screens.shows("Rosa") }
        screens.tap("Rosa")
        screens.waitFor("the stream and the live welcome") { screens.top is LiveBroadcastFragmentActivity && screens.shows("Welcome to Live") }
        screens.tap("CLOSE")
        screens.waitFor("Ann among the stream's viewers") { rosa.viewers(broadcast).size == 1 }

        screens.tap("@id/snsGiftButton")
        screens.waitFor("the gift menu with the balance") { screens.shows("Get Honey") }
        // the balance's answer must not close it (AbsGiftsMenuViewModel re-checked an empty selection)
        screens.pause(3000)
        check(fragments((screens.top as FragmentActivity).supportFragmentManager.fragments).any { it is GiftMenuDialogFragment && it.isResumed }) { "the gift menu closed: ${screens.texts()}" }
    }
}
