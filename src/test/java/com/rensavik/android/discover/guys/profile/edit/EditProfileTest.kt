package com.rensavik.android.discover.guys.profile.edit

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** Job 20: editing my profile shows what I have, and saving sends the username first, then the changed fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {

    private val activity = TestFirebase.activity()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    private val events = mutableListOf<String>()
    private var usernameAnswer: Completable = Completable.complete()

    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override fun setAccountUsername(username: String): Completable = usernameAnswer.doOnSubscribe { events += "username:$username" }
        override fun updateProfile(profileUpdateWrapper: ProfileSelectiveUpdateWrapper): Single<SessionData.Session> {
            events += "profile:" + profileUpdateWrapper.profileSelectiveUpdate.newValues.toSortedMap()
            return Single.just(sessionKernel.session!!)
        }
    }

    private val view = object : EditProfileView by unused() {
        override var displayName: String? = null
        override var username = ""
        override var bio: String? = null
        override var isInvisible = false
        override var isShowDistance = false
        override var age = ""
        override var height = ""
        override var weight = ""
        override var ethnicity = ""
        override var lookingFor = ""
        override var location = ""
        override var relationship = ""
        override var role = ""
        override var kys = ""
        override var units = ""
        override fun updateUsernameClaimed() { events += "claimed" }
        override fun showInvalidUsernameError() { events += "invalid" }
        override fun showUsernameInUseError() { events += "in-use" }
        override fun showUpdateUsernameError() { events += "username-failed" }
    }

    private fun presenter(): EditProfilePresenter {
        SessionKernel.getInstance(activity).setSession(gson.fromJson(
            """{"account":{"username":"sam"},"profile":{"id":1,"display_name":"Sam","bio":"hi","show_distance":true,"visible":true,"unit_of_measure":{"id":1}}}""",
            SessionData.Session::class.java))
        return EditProfilePresenter(view, activity, client)
    }

    private fun save(presenter: EditProfilePresenter) {
        presenter.updateProfile(onSuccess = { events += "saved" }, onError = { events += "not saved" })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun myProfileIsShownAndSavingSendsTheNewUsernameThenTheChanges() {
        val presenter = presenter()
        presenter.configureView()
        assertEquals(listOf("sam", "Sam", "hi", "true", "false"),
            listOf(view.username, view.displayName, view.bio, "${view.isShowDistance}", "${view.isInvisible}"))

        view.username = "samuel"
        view.bio = "new bio"
        presenter.onInvisibleChanged(true)
        save(presenter)
        assertEquals(listOf("username:samuel", "profile:{bio=new bio, display_name=Sam, visible=false}",
            "claimed", "saved"), events)
        assertEquals("new bio", SessionKernel.getInstance(activity).session!!.profile!!.bio)
    }

    @Test
    fun aRejectedUsernameKeepsTheOtherChangesUnsent() {
        val presenter = presenter()
        presenter.configureView()
        view.username = "no spaces"
        save(presenter)
        usernameAnswer = Completable.error(HttpException(Response.error<Any>(422, "{}".toResponseBody(null))))
        view.username = "taken"
        save(presenter)
        usernameAnswer = Completable.error(java.io.IOException("offline"))
        view.username = "later"
        save(presenter)
        assertEquals(listOf("not saved", "invalid", "username:taken", "not saved", "in-use", "username:later", "not saved", "username-failed"), events)
    }
}
