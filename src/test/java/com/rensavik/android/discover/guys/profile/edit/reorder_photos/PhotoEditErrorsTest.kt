/*
 * Checks the photo grid presenter's error handling without a network. The presenter is built
 * against an API service object that answers only the full-member fetch, and against a session
 * holding one public photo. Its view records each call as a string in `events`, so the tests
 * compare the order of calls. `me` decides what the reload returns and is read when the fetch is
 * called, so a test can replace it before calling `onError`.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.useApiService
import com.rensavik.android.net.HornetApiService
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** When a photo change fails because the photo is gone, my photos are reloaded from the server; other failures show an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoEditErrorsTest {

    private val activity = TestFirebase.activity()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    private val events = mutableListOf<String>()
    /**
     * Defaults to a failing reload; a test assigns a success before triggering the error.
     */
    private var me: Single<FullMemberWrapper> = Single.error(IOException("offline"))

    /**
     * The start of progress is not recorded; only its end, errors and rebuilds are.
     */
    private val view = object : ProfilePhotoGridView {
        override fun showProgress() {}
        override fun hideProgress(success: Boolean) { events += "done:$success" }
        override fun showError() { events += "error" }
        override fun resetPhotos() { events += "rebuilt" }
    }

    private fun presenter(): ProfilePhotoGridPresenter {
        // Every other member is delegated to `unused()`; the full-member fetch logs the id it was
        // asked for once subscribed.
        val api = object : HornetApiService by unused() {
            override fun getFullMember(memberId: String) = me.doOnSubscribe { events += "reload:$memberId" }
        }
        // Installs the object as the client's service; `realServiceBack` restores the real one
        // after each test.
        useApiService(activity, api)
        // The session starts with photo 10, so the reload's result can be seen replacing it.
        SessionKernel.getInstance(activity).setSession(gson.fromJson(
            """{"profile":{"id":1,"photos":[{"photo":{"id":10,"is_public":true,"thumbnail_large_url":"old"}}]}}""",
            SessionData.Session::class.java))
        return ProfilePhotoGridPresenter(activity, view)
    }

    /**
     * A 404 with an empty JSON body, the failure that stands for a photo that is gone.
     */
    private fun notFound() = HttpException(Response.error<Any>(404, "{}".toResponseBody(null)))
    /**
     * Runs the main looper's queued work so results posted to it are delivered before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's client is process-wide: the real REST service goes back for the tests that follow. */
    @After
    fun realServiceBack() = HornetApiClientImpl.getInstance(activity).initHornetApiService()

    @Test
    fun aMissingPhotoReloadsMyPhotosAndRebuildsTheGrid() {
        val presenter = presenter()
        me = Single.just(gson.fromJson("""{"member":{"id":1,"photos":[
            {"photo":{"id":11,"is_public":true,"thumbnail_large_url":"a"}},
            {"photo":{"id":12,"is_public":false,"thumbnail_large_url":"b"}}]}}""", FullMemberWrapper::class.java))
        presenter.onError(notFound())
        idle()
        // The reload subscribes first, then progress ends as a success, then the grid is rebuilt.
        assertEquals(listOf("reload:1", "done:true", "rebuilt"), events)
        val session = SessionKernel.getInstance(activity)
        // The session now holds only the reloaded photos, split by their public flag; photo 10 is
        // gone.
        assertEquals(listOf(11L), session.publicPhotos.map { it.photo.id })
        assertEquals(listOf(12L), session.privatePhotos.map { it.photo.id })
    }

    @Test
    fun otherFailuresAndAFailedReloadShowAnError() {
        val presenter = presenter()
        presenter.onError(IOException("offline"))
        presenter.onError(notFound()) // the reload fails too
        idle()
        presenter.detachView()
        presenter.onError(IOException("late")) // the screen is gone
        // The IO error gives done:false and error without a reload; the 404 reloads, and the
        // failed reload gives the same pair; the error after `detachView` adds nothing.
        assertEquals(listOf("done:false", "error", "reload:1", "done:false", "error"), events)
    }
}
