package com.rensavik.android.features.home.feed_hub

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Home's Feed tab shows the member's moments newest first, ten at a time; scrolling to the
 * end of the list loads the next page.
 */
@RunWith(RobolectricTestRunner::class)
class TimelineFeedTest {

    /** The bodies of the posts that the feed shows, top to bottom. */
    private fun bodies(list: RecyclerView): List<String> {
        SignInSteps.laidOut(list, 60000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.body)?.text?.toString() }
    }

    @Test
    fun theFeedShowsTheNewestMomentsFirstAndLoadsOlderOnesAtItsEnd() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        val client = HornetApiClientImpl.getInstance(app)
        for (n in 1..12) client.uploadFeedMoment(null, null, null, null, "Moment $n", false).blockingGet()

        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.list)
        idleUntil("the first page") { bodies(list).isNotEmpty() }
        assertEquals((12 downTo 3).map { "Moment $it" }, bodies(list))

        list.scrollBy(0, 1) // the finger's last move at the end of the list
        idleUntil("the next page") { bodies(list).size == 12 }
        assertEquals((12 downTo 1).map { "Moment $it" }, bodies(list))
    }
}
