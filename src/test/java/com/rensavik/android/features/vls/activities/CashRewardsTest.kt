package com.rensavik.android.features.vls.activities

import android.content.Intent
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.features.vls.LiveScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Cash rewards: in the live feed, the streamer tools show the member's diamonds; tapping
 * them opens the gateway's cash rewards page in the browser, signed in with his live token, and the
 * page (the stand-in's rewards host) shows his diamonds.
 */
@RunWith(RobolectricTestRunner::class)
class CashRewardsTest {

    @Test
    fun theDiamondsOfTheStreamerToolsOpenTheCashRewardsPage() {
        val screens = LiveScreens().signInAndOpen("hrnt://live?tab_name=trending", "kai")
        screens.waitFor("the live feed") { screens.top is LiveFeedTabsActivity }
        screens.tap("@id/sns_fab_tools_container")
        screens.waitFor("the streamer tools with the diamonds") { screens.windows().any { it.findViewById<android.view.View>(sns.core.R.id.sns_menu_diamonds_count_label)?.isShown == true } }
        screens.tap("@id/sns_menu_diamonds_count_label")

        val browser = shadowOf(SignInSteps.app).nextStartedActivity ?: error("nothing opened: ${screens.texts()}")
        check(browser.action == Intent.ACTION_VIEW && browser.data?.host == "rewards.video.live.example") { "opened $browser" }
        val page = (URL(browser.dataString).openConnection() as HttpsURLConnection).inputStream.use { it.reader().readText() }
        check("Cash rewards" in page && "Diamonds: 0" in page) { "the page: $page" }
    }
}
