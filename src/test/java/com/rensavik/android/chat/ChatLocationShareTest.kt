package com.rensavik.android.chat

import android.app.Application
import android.location.Location
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.conversation.LocationMessage
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.MessageWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.useApiService
import com.rensavik.android.net.HornetApiService
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import io.reactivex.subjects.MaybeSubject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 29: sharing a location in chat opens the picker, and the picked place is sent once when the chat comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatLocationShareTest {

    private val activity = TestFirebase.activity()
    private val sent = mutableListOf<Message<*>>()
    private var picker: MaybeSubject<Location>? = null
    private val asked = mutableListOf<String>()

    private val view = object : ChatContract.View by unused() {
        override fun shouldDisplayPermissionRequestRationale(permission: String) = false
        override fun displayPermissionRequests(permissions: Array<String>, requestCode: Int) { asked += "${permissions.toList()}/$requestCode" }
        override val router = object : Router by unused() {
            override fun openShareLocationInChat(memberId: Long, onNavigate: (MaybeSubject<Location>) -> Unit) {
                picker = MaybeSubject.create<Location>().also(onNavigate)
            }
        }
    }

    /** The app's client is process-wide: the real REST service goes back for the tests that follow. */
    @After
    fun realServiceBack() = HornetApiClientImpl.getInstance(activity).initHornetApiService()

    @Test
    fun aPickedLocationIsSentOnceWhenTheChatResumes() {
        android.provider.Settings.Secure.putString(activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
        val api = object : HornetApiService by unused() {
            override fun sendMessage(message: MessageWrapper) = Single.just(MessageResponse("ref", "real-1")).doOnSubscribe { sent += message.message }
        }
        useApiService(activity, api)
        SessionKernel.getInstance(activity).setSession(JsonUtils.getFullFeaturedGsonInstance().fromJson(
            """{"account":{"username":"sam"},"profile":{"id":1}}""", SessionData.Session::class.java))
        val client = object : HornetApiClient by unused() {
            override val isSessionAvailable = true
            override fun onResumeKernels() {}
            override val sessionKernel get() = SessionKernel.getInstance(activity)
            override val chatsInteractor get() = ChatsInteractor.getInstance(activity)
        }
        val presenter = ChatPresenter(2L, activity, client).also { it.onViewAttached(view) }

        presenter.onShareLocationClick() // asks for the location permission first
        assertEquals(listOf("[${android.Manifest.permission.ACCESS_FINE_LOCATION}]/10002"), asked)
        assertEquals(null, picker)
        presenter.onRequestPermissionsResult(10002, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED)) // refused: the picker opens all the same
        presenter.onResume() // back without a pick: nothing to send
        picker!!.onSuccess(Location("picker").apply { latitude = 52.5; longitude = 13.4 })
        presenter.onResume()
        presenter.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        val message = sent.single() as LocationMessage
        assertEquals(listOf(2L, 1L, 52.5, 13.4), listOf(message.recipientId, message.senderId, message.data!!.latitude, message.data!!.longitude))
    }
}
