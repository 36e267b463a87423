package com.rensavik.android.activity.feeds

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A post of the feed opens on its own screen (from its comments row): the post, its
 * comments (none yet) and the comment editor. Writing a comment, liking and giving an award are
 * signed with the device signature, which this build can't make (no "specials" library).
 */
@RunWith(RobolectricTestRunner::class)
class SinglePostTest {

    private fun laidOut(list: RecyclerView) = SignInSteps.laidOut(list, 1920)

    @Test
    fun aPostOfTheFeedOpensWithItsComments() {
        val splash = SignInSteps.launch().get()
        val landing = SignInSteps.signInWithGoogle(splash, SignInSteps.newGoogleAccount())
        // the member posted a moment before (the post screen is PostMomentTest's)
        HornetApiClientImpl.getInstance(app).uploadFeedMoment(null, null, null, null, "Sunday ride along the river", false).blockingGet()

        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
        val feed = home.findViewById<RecyclerView>(R.id.list)
        idleUntil("the post in the feed") { (0 until laidOut(feed).childCount).any { feed.getChildAt(it).findViewById<View>(R.id.activity_comments) != null } }
        val post = (0 until feed.childCount).map { feed.getChildAt(it) }.first { it.findViewById<View>(R.id.activity_comments) != null }
        post.findViewById<View>(R.id.activity_comments).performClick()

        val single = Robolectric.buildActivity(SingleActivityActivity::class.java, SignInSteps.nextScreen(home)).setup().get()
        val content = single.findViewById<RecyclerView>(R.id.list)
        idleUntil("the post on its screen") { "Sunday ride along the river" in SignInSteps.texts(laidOut(content)) }
        assertTrue(single.findViewById<View>(R.id.commentEditorTextView).isShown)
    }
}
