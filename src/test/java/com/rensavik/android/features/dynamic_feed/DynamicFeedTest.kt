package com.rensavik.android.features.dynamic_feed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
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
 * A link to a dynamic feed ("/feeds/moments", from a push, a post or a banner) opens it
 * with the title the server gives it and its posts: here the newest moments of every member.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicFeedTest {

    @Test
    fun aFeedLinkOpensTheDynamicFeed() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        HornetApiClientImpl.getInstance(app).uploadFeedMoment(null, null, null, null, "Coffee by the canal", false).blockingGet()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(landing).setData(Uri.parse("/feeds/moments"))).setup().get()

        val feed = Robolectric.buildActivity(DynamicFeedActivity::class.java, SignInSteps.nextScreen(home)).setup().get()
        val list = { feed.findViewById<RecyclerView>(R.id.list) }
        idleUntil("the feed's posts") {
            list()?.let {
                "Coffee by the canal" in SignInSteps.texts(SignInSteps.laidOut(it, 4000))
            } == true
        }
        assertEquals("Latest moments", feed.findViewById<Toolbar>(R.id.toolbar).title.toString())
    }
}
