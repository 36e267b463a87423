package com.rensavik.android.features.vls.activities

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.features.vls.LiveMember
import com.rensavik.android.features.vls.LiveScreens
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.honey.HoneyPurchaseBottomSheet
import org.json.JSONObject
import sns.core.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A viewer of another member's stream, with the honey of his first day's streak, taps the
 * gift button: the gift menu lists the gateway's gifts with his balance; the Rose (5 honey) goes to
 * the streamer and its price comes off; a second Rose is more than he has: the honey paywall opens.
 */
@RunWith(RobolectricTestRunner::class)
class GiftFromStreamTest {

    @Test
    fun aViewerSendsAGiftAndIsOfferedHoneyWhenHisBalanceIsShort() {
        val (rosa, broadcast, screens) = giftMenuOverStream("Rosa", "Gifts at noon")
        screens.tap("5")
        screens.waitFor("the Rose with Rosa and the balance spent") { streamDiamonds(rosa, broadcast) == 3 && giftMenuBalance(screens) == "0" }

        screens.tap("5")
        screens.waitFor("the honey paywall") { showsHoneyPaywall(screens) }
        check(streamDiamonds(rosa, broadcast) == 3) { "a gift went without the balance for it" }
    }
}

/**
 * [streamer] (a name no other test's member has) goes live with [description]; Ann signs in, gets
 * her first day's honey (+5) from the daily honey streak, watches his stream from the Trending tab
 * and opens the gift menu.
 */
internal fun giftMenuOverStream(streamer: String, description: String): Triple<LiveMember, String, LiveScreens> {
    val member = LiveMember(streamer)
    val broadcast = member.goLive(description)
    val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "ann")
    HornetApiClientImpl.getInstance(SignInSteps.app).getHoneyStreak().blockingGet()
    screens.waitFor("$streamer's stream in the Trending tab") { screens.top is LiveFeedTabsActivity && screens.shows(streamer) }
    screens.watchStream(streamer, member, broadcast)
    screens.tap("@id/snsGiftButton")
    // the gifts show their prices (live_gifts.json): the Rose 5, the Heart 50, the Crown 500
    screens.waitFor("the gift menu with the gifts and the balance") { screens.texts().containsAll(listOf("5", "50", "500")) && giftMenuBalance(screens) == "5" }
    return Triple(member, broadcast, screens)
}

/** The balance that the gift menu shows. */
internal fun giftMenuBalance(screens: LiveScreens) =
    screens.windows().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.sns_gift_menu_currency_txt) }?.text?.toString()

/** The diamonds that the streamer's broadcast earned, as the gateway tells him. */
internal fun streamDiamonds(streamer: LiveMember, broadcast: String) =
    (streamer.parse("sns-video:getBroadcast", JSONObject().put("broadcastId", broadcast)) as JSONObject).getInt("totalDiamonds")

/** The honey paywall (the app's recharge screen for the live currency) is open over the stream. */
internal fun showsHoneyPaywall(screens: LiveScreens): Boolean {
    fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    return screens.shows("Buy Honey") && all((screens.top as FragmentActivity).supportFragmentManager.fragments).any { it is HoneyPurchaseBottomSheet }
}
