package com.rensavik.android.chat

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.MessageState
import com.rensavik.android.models.net.conversation.MessageWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.useApiService
import com.rensavik.android.net.HornetApiService
import com.rensavik.android.net.init_kernels.EmojiCompatKernel
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 27: typed text and a picked sticker are sent to the member, blank text is not sent, and a failed send is marked as failed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSendTest {

    private val activity = TestFirebase.activity()
    private val sent = mutableListOf<Message<*>>()
    private var answer: Single<MessageResponse> = Single.just(MessageResponse("ref", "real-1"))

    private val view = object : ChatContract.View by unused() {
        override var messageEditorText: String = ""
        override val router = unused<Router>()
    }

    private fun presenter(): ChatPresenter {
        android.provider.Settings.Secure.putString(activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
        val api = object : HornetApiService by unused() {
            override fun sendMessage(message: MessageWrapper) = answer.doOnSubscribe { sent += message.message }
        }
        useApiService(activity, api)
        SessionKernel.getInstance(activity).setSession(JsonUtils.getFullFeaturedGsonInstance().fromJson(
            """{"account":{"username":"sam"},"profile":{"id":1}}""", SessionData.Session::class.java))
        val client = object : HornetApiClient by unused() {
            override val isSessionAvailable = true
            override val sessionKernel get() = SessionKernel.getInstance(activity)
            override val chatsInteractor get() = ChatsInteractor.getInstance(activity)
        }
        EmojiCompatKernel.get(activity).subscribe() // as the app's start (initKernels) does
        return ChatPresenter(2L, activity, client).also { it.onViewAttached(view) }
    }

    private val sticker = JsonUtils.getFullFeaturedGsonInstance().fromJson("""{"product_id":"st.1","product_type":"sticker",
        "active":true,"product_class":"sticker","product_internal_id":"st.1","reference":"r","credit_value":0,"purchased":true,"meta":{}}""",
        Sticker::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's client is process-wide: the real REST service goes back for the tests that follow. */
    @After
    fun realServiceBack() = HornetApiClientImpl.getInstance(activity).initHornetApiService()

    private fun type(presenter: ChatPresenter, text: String) {
        view.messageEditorText = text
        presenter.onSendTextMessageClick()
        idle()
    }

    @Test
    fun typedTextAndAStickerAreSentToTheMemberAndBlankTextIsNot() {
        val presenter = presenter()
        type(presenter, "   ")
        assertEquals(emptyList<Message<*>>(), sent)
        assertEquals("   ", view.messageEditorText)
        type(presenter, "Hello")
        assertEquals("", view.messageEditorText)
        presenter.onStickerClick(sticker)
        idle()
        val (text, picked) = sent.also { assertEquals(2, it.size) }
        assertEquals(listOf(2L, 1L, "Hello"), listOf(text.recipientId, text.senderId, (text as ChatMessage).data))
        assertEquals(listOf("sticker", 2L, 1L), listOf(picked.type, picked.recipientId, picked.senderId))
    }

    @Test
    fun aFailedSendIsMarkedAsFailed() {
        answer = Single.error(IOException("offline"))
        type(presenter(), "Hello")
        assertTrue(sent.single().messageState is MessageState.FailedToSend)
    }
}
