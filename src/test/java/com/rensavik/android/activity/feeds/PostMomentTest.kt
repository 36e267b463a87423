package com.rensavik.android.activity.feeds

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.FeedMomentUploadResult
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 34: posting a text moment, publicly only where the session offers the public toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostMomentTest {

    private val activity = TestFirebase.activity()
    private val events = mutableListOf<String>()
    private var retry: () -> Unit = {}
    private val uploads = ArrayDeque<Single<FeedMomentUploadResult>>()

    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override fun uploadFeedMoment(photoFile: java.io.File?, rect: Rect?, origWidth: Int?, origHeight: Int?,
                                      text: String?, isPublic: Boolean): Single<FeedMomentUploadResult> {
            events += "upload:$text/public=$isPublic"
            return uploads.removeFirst()
        }
    }
    private val view = object : FeedPostMomentView by unused() {
        override val publicShare = true // the member ticks "share publicly"
        override fun showProfileImage(photoUrl: PhotoWrapper.Photo?) {}
        override fun showAmbassadorToggle(text: String, defaultState: Boolean) { events += "toggle:$text/$defaultState" }
        override fun hideAmbssadorToggle() { events += "no-toggle" }
        override fun onMomentChanged() {}
        override fun onPostMomentStarted() { events += "posting" }
        override fun showGenericErrorWithRetry(retry: () -> Unit) { events += "error"; this@PostMomentTest.retry = retry }
        override fun onPostUploadSuccess(activity: Activities.Activity?) { events += "posted:${activity?.id}" }
    }

    private fun presenter(toggle: String): FeedPostMomentPresenter {
        SessionKernel.getInstance(activity).setSession(JsonUtils.getFullFeaturedGsonInstance().fromJson(
            """{"account":{"id":5},"profile":{"id":5,"photos":[]}$toggle}""", SessionData.Session::class.java))
        return FeedPostMomentPresenter(view, activity, client).apply { onViewCreated() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun posted(id: String) = Single.just(JsonUtils.getFullFeaturedGsonInstance().fromJson(
        """{"activity":{"id":"$id"}}""", FeedMomentUploadResult::class.java))

    @Test
    fun aTextMomentIsPostedAfterARetry() {
        val presenter = presenter(""","public_share_moment_toggle":{"enabled":true,"text":"Public","default_state":true}""")
        assertFalse(presenter.canShareMoment)
        presenter.updateMomentCaption("")
        assertFalse(presenter.canShareMoment) // an empty caption is no moment
        presenter.updateMomentCaption("Hello")
        assertTrue(presenter.canShareMoment)

        uploads += Single.error(IOException("offline"))
        uploads += posted("a1")
        presenter.postMoment()
        idle()
        retry()
        idle()
        assertFalse(presenter.isUploadingMoment)
        assertEquals(listOf("toggle:Public/true", "posting", "upload:Hello/public=true", "error",
            "posting", "upload:Hello/public=true", "posted:a1"), events)
    }

    @Test
    fun withoutTheSessionToggleAMomentIsNeverPublic() {
        val presenter = presenter("")
        presenter.updateMomentCaption("Hi")
        uploads += posted("a2")
        presenter.postMoment()
        idle()
        assertEquals(listOf("no-toggle", "posting", "upload:Hi/public=false", "posted:a2"), events)
    }
}
