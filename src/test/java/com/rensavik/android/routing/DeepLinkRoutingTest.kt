/*
 * Drives the router's URI service directly against a bare activity, with no signed-in app. The
 * launch helper wraps a URI in a VIEW intent, passes it to handleLaunchIntent and returns the
 * activity that the router started. One test checks that app hooks, a push-flagged hook and an
 * outside web link each open their screen. The other checks the launch-hook rewrite, and that
 * unhandled intents and unknown routes start nothing.
 */
package com.rensavik.android.routing

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.rensavik.android.TestFirebase
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.activity.feeds.SingleActivityActivity
import com.rensavik.android.commons.components.WebViewActivity
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.services.UriRouterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Deep links (the launch hook, push taps and app links) reach their screens through the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRoutingTest {

    // the Application starts Firebase first; the router logs through Crashlytics
    private val activity = TestFirebase.activity()
    /**
     * The router is built over the same activity, so each screen it starts is recorded on that
     * activity's shadow, where launch reads it.
     */
    private val service = UriRouterService(object : BaseRouter(activity) {}, activity, null)

    private fun launch(uri: String, vararg flags: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Each flag name becomes a boolean extra set to true, for example
        // opened_from_push_notification for the inbox case.
        flags.forEach { intent.putExtra(it, true) }
        assertTrue(uri, handleLaunchIntent(service, intent))
        // Taking the next started activity removes it from the shadow's queue, so each call sees
        // only the screen that its own URI opened.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun appLinksOpenTheirScreens() {
        val post = launch("hrnt://activities/42")!!
        assertEquals(SingleActivityActivity::class.java.name, post.component!!.className)

        val inbox = launch("hrnt://chat", "opened_from_push_notification")!!
        assertEquals(NavigationItem.INBOX.classToLaunch.name, inbox.component!!.className)

        val login = launch("hrnt://login")!!
        assertEquals(SplashActivity::class.java.name, login.component!!.className)

        val web = launch("https://elsewhere.example/page")!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
    }

    @Test
    fun launchHooksAreRewrittenAndUnknownLinksDeclined() {
        // A members hook in the hrnt scheme is rewritten to the router's member-by-username path,
        // while a relative path with no scheme comes back unchanged.
        assertEquals("/member-by-username/bob", Uri.parse("hrnt:/members/bob").adaptLaunchHookToRouter())
        assertEquals("members/bob/photos", Uri.parse("members/bob/photos").adaptLaunchHookToRouter())
        assertFalse(handleLaunchIntent(service, Intent(Intent.ACTION_MAIN)))
        assertFalse(service.handleUri("hrnt://no_such_route"))
        // Neither declined case may leave a started activity in the queue.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
