package com.rensavik.android.premium

import android.content.Intent
import android.net.Uri
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A link to a campaign (from a push, a post or a banner) opens the campaign's page with
 * what the server's campaign says (headings, button); buying stays with the store, which answers
 * unpaid here.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignPageTest {

    @Test
    fun aCampaignLinkOpensItsPage() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(landing).setData(Uri.parse("/campaigns/501"))).setup().get()

        val page = Robolectric.buildActivity(PremiumCampaignActivity::class.java, SignInSteps.nextScreen(home)).setup().get()
        idleUntil("the campaign") {
            SignInSteps.texts(page.window.decorView).containsAll(listOf("Winter is warmer with Premium", "Go Premium"))
        }
    }
}
