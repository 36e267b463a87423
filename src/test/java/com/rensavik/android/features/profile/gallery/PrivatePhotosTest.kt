/*
 * Mounts ProfilePrivateGalleryFragment in a test activity whose API service is a fake answering
 * the private-photos call with a scripted Single. The signed-in member is id 1 and the opened
 * gallery belongs to member 5 unless told otherwise. Each test then inspects the grid, the lock
 * icon or the window's FLAG_SECURE after the main looper has drained.
 */
package com.rensavik.android.features.profile.gallery

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.TestFirebase
import com.rensavik.android.core.PhotosGridFragment
import com.rensavik.android.discover.guys.profile.photo.PhotoPagingActivity
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.useApiService
import com.rensavik.android.net.HornetApiService
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** A member's private photos show in a grid that opens the photo viewer, or a lock when access is not granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivatePhotosTest {

    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    /**
     * Requests are logged as "private:memberId/page" only when the Single is subscribed, so the
     * count shows requests actually made.
     */
    private val asked = mutableListOf<String>()
    /**
     * One host activity per test. Successive open calls add fragments to the same window.
     */
    private val activity = TestFirebase.activity()

    /**
     * The default member 5 differs from the session's id 1, so by default the gallery is another
     * member's.
     */
    private fun open(answer: Single<PhotosList>, member: Long = 5): ProfilePrivateGalleryFragment {
        // Every method other than getMemberPrivatePhotos delegates to unused().
        val api = object : HornetApiService by unused() {
            override fun getMemberPrivatePhotos(memberId: String, page: Int, perPage: Int) =
                answer.doOnSubscribe { asked += "private:$memberId/$page" }
        }
        // Swaps the process-wide client's service for the fake. The @After method restores the
        // real one.
        useApiService(activity, api)
        // The session's profile id 1 lets a test open the signed-in member's own gallery by
        // passing member = 1.
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1}}""", SessionData.Session::class.java))
        // memberId must be set before the fragment is committed, since loading starts once it is
        // attached.
        val fragment = ProfilePrivateGalleryFragment().apply { memberId = member }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs pending main-looper tasks so the answer's effects reach the views before any
        // assert.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** The app's client is process-wide: the real REST service goes back for the tests that follow. */
    @After
    fun realServiceBack() = HornetApiClientImpl.getInstance(activity).initHornetApiService()

    @Test
    fun grantedPhotosShowAndATapOnACellOpensTheViewer() {
        val fragment = open(Single.just(gson.fromJson("""{"photos":[
            {"photo":{"id":51,"is_public":false,"thumbnail_large_url":"a"}},
            {"photo":{"id":52,"is_public":false,"thumbnail_large_url":"b"}}]}""", PhotosList::class.java)))
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.photos_grid)
        // Exactly one request: member 5, page 1.
        assertEquals(listOf("private:5/1"), asked)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(listOf(51L, 52L), (grid.adapter as PhotosGridFragment.Companion.PhotosGridAdapter).getPhotos().map { it.id })
        // Position 1 is the second cell, photo 52. The viewer receives that position index as
        // startPhoto, not the photo id.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(PhotoPagingActivity::class.java.name, 5L, 1), listOf(viewer.component!!.className,
            viewer.getLongExtra("memberId", 0), viewer.getIntExtra("startPhoto", -1)))
    }

    @Test
    fun withoutAccessTheGridIsReplacedByALock() {
        // A 404 stands for access not granted.
        val fragment = open(Single.error(HttpException(Response.error<Any>(404, "{}".toResponseBody(null)))))
        assertEquals(listOf("private:5/1"), asked)
        // The grid is INVISIBLE, not GONE, and the lock icon shows in its place.
        assertEquals(View.INVISIBLE, fragment.requireView().findViewById<View>(R.id.photos_grid).visibility)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.photos_locked_icon).visibility)
    }

    @Test
    fun anotherMembersPrivatePhotosCannotBeScreenshotWhileOpenButMyOwnCan() {
        // The locked answer is reused so that FLAG_SECURE is tested without any photos loading.
        val locked = Single.error<PhotosList>(HttpException(Response.error<Any>(404, "{}".toResponseBody(null))))
        // The flag is tested as a bit in the window's attribute flags.
        val secure = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        val theirs = open(locked)
        assertTrue(secure())
        // Removing the fragment clears the flag again.
        activity.supportFragmentManager.beginTransaction().remove(theirs).commitNow()
        assertFalse(secure())
        // With member 1 equal to the session's id, the gallery is the member's own and the flag
        // stays off.
        open(locked, member = 1) // the signed-in member's own gallery
        assertFalse(secure())
    }
}
