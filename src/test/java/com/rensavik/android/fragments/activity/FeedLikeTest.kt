package com.rensavik.android.fragments.activity

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.testing.unused
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 33: liking a post in the timeline shows at once and is taken back when the request fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedLikeTest {

    private val activity = TestFirebase.activity()
    private val events = mutableListOf<String>()
    private val answers = ArrayDeque<Completable>()
    private var retry: () -> Unit = {}
    private var giveUp: () -> Unit = {}

    private val client = object : HornetApiClient by unused() {
        override fun reactToActivity(activityId: String, reaction: ContentLike): Completable {
            events += "api:$activityId/${reaction.like}"
            return answers.removeFirst()
        }
    }
    private val view = object : TimelineFeedView by unused() {
        override fun notifyActivityChanged(activity: Activities.Activity) { events += "shown:${activity.reactions!!.isLikedByUser}" }
        override fun onActivityReactionSuccess(like: Boolean) { events += "ok:$like" }
        override fun showRetryReactionDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
            events += "ask"
            this@FeedLikeTest.retry = retryCallback
            giveUp = cancelCallback
        }
    }

    @Test
    fun aLikeIsShownAtOnceRetriedOrTakenBack() {
        val post = JsonUtils.getFullFeaturedGsonInstance().fromJson(
            """{"id":"p1","reactions":{"reacted_to_by_me":false}}""", Activities.Activity::class.java)
        val presenter = TimelineFeedPresenter(view, unused<Router>(), FeedId.Global, activity, client)
        answers += Completable.error(IOException("offline"))
        answers += Completable.complete()
        presenter.reactToActivity(post) // toggles: like
        shadowOf(Looper.getMainLooper()).idle()
        retry() // the same like again, not a toggle
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("shown:true", "api:p1/true", "ask", "shown:true", "api:p1/true", "ok:true"), events)

        events.clear()
        answers += Completable.error(IOException("offline"))
        presenter.reactToActivity(post) // toggles back: unlike
        shadowOf(Looper.getMainLooper()).idle()
        giveUp()
        assertEquals(listOf("shown:false", "api:p1/false", "ask", "shown:true"), events)
        assertEquals(true, post.reactions!!.isLikedByUser)
    }
}
