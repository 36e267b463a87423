/*
 * Hosts BroadcastStartFragment in a minimal activity and starts LiveTestApp with a fake config and
 * a fake video repository. Each createBroadcast call takes the next queued reply and logs its
 * first two arguments. The start button is tapped twice: the first reply's inappropriate-name
 * error should bring up the explaining dialog with its trigger reason, and the second reply's ban
 * should show the suspension toast and finish the screen. Neither tap creates a broadcast.
 */
package io.wondrous.sns.broadcast.start

import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.meetme.broadcast.BroadcastService
import io.reactivex.Single
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.StreamDescriptionConfig
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.testing.LiveTestApp
import io.wondrous.sns.testing.configs
import io.wondrous.sns.testing.quiet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sns.core.R
import io.wondrous.sns.data.exception.InappropriateNameException

/** An inappropriate description is explained, and a banned streamer is told and the screen closes (going live is features/vls/activities/GoLiveTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LiveTestApp::class)
class GoLiveTest {

    /** The stream screen's place: it hosts the start screen and takes the created broadcast. */
    class StreamScreen : AppCompatActivity(), BroadcastStartFragment.StartListener {
        /**
         * Object ids of broadcasts reported as created; empty when every attempt fails.
         */
        val created = mutableListOf<String>()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.rensavik.android.R.style.AppTheme)
            super.onCreate(savedInstanceState)
            // commitNow adds the fragment at once, so its start button exists as soon as setup
            // returns.
            supportFragmentManager.beginTransaction().add(android.R.id.content, BroadcastStartFragment(), "start").commitNow()
        }
        override fun onCameraFlipClicked() = Unit
        override fun onBroadcastCreated(video: SnsVideo) { created += video.objectId }
    }

    /**
     * Logs the first two arguments of each createBroadcast call.
     */
    private val asked = mutableListOf<String>()

    private fun goLive(vararg answers: Single<SnsVideo>): StreamScreen {
        // One reply per tap, in order; a third createBroadcast would make removeFirst throw
        // NoSuchElementException.
        val replies = ArrayDeque(answers.toList())
        // Only getStreamDescriptionConfig gets an answer (enabled, 40); every other LiveConfig
        // method returns null.
        val liveConfig = quiet<LiveConfig> { n, _ -> if (n == "getStreamDescriptionConfig") StreamDescriptionConfig(true, 40) else null }
        val app = ApplicationProvider.getApplicationContext<LiveTestApp>()
        // no video engine here: the broadcast service (RTC) does not bind
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BroadcastService::class.java))
        app.start(
            "config" to configs("getLiveConfig" to liveConfig),
            "video" to quiet<VideoRepository> { n, args ->
                if (n == "createBroadcast") replies.removeFirst().also { asked += "${args[0]}/${args[1]}" } else null
            })
        // setup takes the activity through create, start and resume, so the fragment is showing.
        return Robolectric.buildActivity(StreamScreen::class.java).setup().get()
    }

    /**
     * Up to 300 rounds of idling the main looper and a 10 ms sleep, returning as soon as done
     * holds; it does not fail on timeout, and the assertions that follow catch that.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    private fun StreamScreen.tapStart(until: () -> Boolean) {
        findViewById<View>(R.id.sns_startBtn).performClick()
        idleUntil(until)
    }

    @Test
    fun anInappropriateDescriptionIsExplainedAndABanEndsTheScreen() {
        val screen = goLive(Single.error(InappropriateNameException("not allowed", "profanity")), Single.error(SnsBannedException()))
        // The first reply is the inappropriate-name error, so the wait ends once the dialog
        // fragment is added under its tag.
        screen.tapStart { screen.supportFragmentManager.findFragmentByTag("InappropriateDescriptionDialogFragment") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("InappropriateDescriptionDialogFragment")!!
        // The reason comes from the exception's second argument.
        assertEquals("profanity", dialog.requireArguments().getString("trigger_reason"))
        // The second reply is the ban, so the wait ends once the activity is finishing.
        screen.tapStart { screen.isFinishing }
        assertEquals(screen.getString(R.string.sns_broadcast_suspended_body), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.created.isEmpty())
        // Both taps reached the repository.
        assertEquals(2, asked.size)
    }
}
