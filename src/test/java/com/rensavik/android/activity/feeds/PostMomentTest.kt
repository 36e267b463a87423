/*
 * Posts a moment end to end under Robolectric. The member signs in and opens Home, then taps the
 * bottom bar's moment item. The moment screen is built from the intent Home started, and the test
 * shares a caption there. Home is brought back and the test waits for the caption in its feed.
 * Home is paused and stopped while the moment screen is in front, then restarted and resumed,
 * matching the lifecycle Android gives a covered screen.
 */
package com.rensavik.android.activity.feeds

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From Home, the bottom bar's "Post" opens the moment screen; the member writes a
 * caption and shares it; back on Home the feed shows his moment at the top.
 */
@RunWith(RobolectricTestRunner::class)
class PostMomentTest {

    /**
     * Collects the texts of the feed's children after SignInSteps.laidOut with 1920. It returns an
     * empty list while Home has no list yet, so a polling predicate built on it stays false
     * instead of throwing.
     */
    private fun feedTexts(home: Activity): List<String> {
        val list = home.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        SignInSteps.laidOut(list, 1920)
        return (0 until list.childCount).flatMap { SignInSteps.texts(list.getChildAt(it)) }
    }

    @Test
    fun aMemberPostsATextMomentAndSeesItInHisFeed() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, landing).setup()
        val home = homeScreen.get()
        // Waits for the feed list to exist, so the steps below work on a Home whose content is in
        // place.
        idleUntil("the feed") { home.findViewById<RecyclerView>(R.id.list) != null }

        SignInSteps.tap(home, R.id.moment_nav_item)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the bar acts 50 ms after the tap
        // Home stops before the moment screen starts, so the restart and resume at the end give it
        // the calls a screen gets when it comes back to the front.
        homeScreen.pause().stop()
        val moment = Robolectric.buildActivity(FeedPostMomentActivity::class.java, SignInSteps.nextScreen(home)).setup().get()
        moment.findViewById<EditText>(R.id.momentCaptionEditText).setText("First morning on the new bike")
        SignInSteps.menu(moment, R.id.action_share)
        // The moment screen finishing marks the share as done.
        idleUntil("the moment posted") { moment.isFinishing }
        assertFalse("the posting dialog closes", ShadowDialog.getLatestDialog().isShowing)
        homeScreen.restart().resume()

        // Only children present after the layout are searched, so the new moment is found only
        // while it sits among the first rows.
        idleUntil("the moment in the feed") { "First morning on the new bike" in feedTexts(home) }
    }
}
