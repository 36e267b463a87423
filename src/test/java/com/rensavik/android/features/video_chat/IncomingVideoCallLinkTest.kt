package com.rensavik.android.features.video_chat

import android.app.Application
import com.rensavik.android.TestFirebase
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.services.UriRouterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 31: an incoming call's link (the push's `direct_video_calls/{id}/notification`) opens the
 * app's own call screen on that call. (The call screen's view model needs LiveKit's WebRTC build,
 * which the tests' class path lacks, so the call itself is not driven here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingVideoCallLinkTest {

    private val activity = TestFirebase.activity()
    private val links = UriRouterService(object : BaseRouter(activity) {}, activity, null)

    @Test
    fun theCallLinkOpensTheCallScreenAndALinkWithoutACallIdIsDeclined() {
        assertEquals(true, links.handleUri("/direct_video_calls/77/notification"))
        val screen = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, screen.component!!.className)
        assertEquals(77L, screen.getLongExtra("call_id", 0))

        assertFalse(links.handleUri("/direct_video_calls/notification"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
