/*
 * Opens a place's page directly, waits for its name, and taps share. It then checks that the
 * started activity is a chooser with the share title, wrapping a plain-text send that carries the
 * place's web link.
 */
package com.rensavik.android.discover.places

import android.content.Intent
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.domain.discover.places.PlaceId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A member shares a place outside the app: the place's page hands its web link to the
 * system's share sheet (a chooser over a plain-text send).
 */
@RunWith(RobolectricTestRunner::class)
class SharePlaceTest {

    @Test
    fun sharingAPlaceHandsItsLinkToTheSystemShareSheet() {
        val home = SignInSteps.signInToHome().get()
        val page = Robolectric.buildActivity(PlaceShowActivity::class.java, PlaceShowActivity.buildIntent(home, PlaceId.Place("p-101"))).setup().get()
        SignInSteps.idleUntil("the place") { "The Lantern Bar" in SignInSteps.texts(page.window.decorView) }

        SignInSteps.menu(page, R.id.action_share)
        // Takes the intent the page started, which is the chooser rather than the send itself.
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(page.getString(R.string.discover_place_share_via), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The single-argument getParcelableExtra is deprecated on newer API levels but still reads
        // the wrapped intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Checks the action, MIME type and shared text in one assertion, so a failure shows all
        // three.
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "https://app.example/places/p-101"),
            listOf(send.action, send.type, send.getStringExtra(Intent.EXTRA_TEXT)))
    }
}
