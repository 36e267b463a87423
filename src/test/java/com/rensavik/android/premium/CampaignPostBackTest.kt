/*
 * Signs a new member in, opens home with a /campaigns/501 link, starts the campaign screen from
 * what home leads to, and waits until the server log holds more matching post-backs than before.
 * Comparing two counts means that lines already in the log from earlier runs cannot pass the test.
 */
package com.rensavik.android.premium

import android.content.Intent
import android.net.Uri
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A campaign's page, once loaded, sends the campaign's post-back (its URL and params, as
 * the server's campaign gives them) back to the server, which records it.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignPostBackTest {

    @Test
    fun aCampaignPageSendsItsPostBack() {
        val log = File("target/standin/server.log")
        // Reads the whole log again on each call. It counts the lines that show a campaign 501
        // post-back which the server answered with 204.
        fun postBacks() = log.readLines().count {
            it.contains("POST app-api.example/api/v3/adhoc_campaign_postbacks {\"params\": {\"campaign_id\": 501") && it.endsWith("-> 204")
        }
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        val sentBefore = postBacks()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(landing).setData(Uri.parse("/campaigns/501"))).setup().get()
        Robolectric.buildActivity(PremiumCampaignActivity::class.java, SignInSteps.nextScreen(home)).setup()

        idleUntil("the campaign's post-back") {
            postBacks() > sentBefore
        }
    }
}
