package com.rensavik.android.chat

import android.app.Activity
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.net.HornetApiClientImpl
import org.robolectric.Robolectric

/**
 * The chat jobs' steps: from Home, the inbox and a conversation's chat screen; and what the chats
 * interactor holds (a conversation, its connection to the broker). The other member of the
 * conversation is [com.rensavik.android.start.OtherMember].
 */
object ChatSteps {

    /** Home's Inbox, its Requests, and the conversation that shows [text]: the chat screen that it opens. */
    fun openConversation(home: Activity, text: String): ChatHubActivity {
        SignInSteps.tapText(home, "Inbox")
        SignInSteps.idleUntil("the inbox", stepMs = 20) { SignInSteps.shows(home, "Requests") }
        SignInSteps.tapText(home, "Requests")
        SignInSteps.idleUntil("the conversation that shows '$text'", stepMs = 20) { SignInSteps.shows(home, text) }
        SignInSteps.tapText(home, text)
        return chatScreen(home)
    }

    /** The chat screen that [from] opened (a conversation's row, a profile's chat button), as Android creates and resumes it. */
    fun chatScreen(from: Activity): ChatHubActivity {
        val chat = Robolectric.buildActivity(ChatHubActivity::class.java, SignInSteps.nextScreen(from)).setup().get()
        SignInSteps.idleUntil("the chat", stepMs = 20) { chat.findViewById<android.widget.EditText>(com.rensavik.android.R.id.messageEditorTextView) != null }
        return chat
    }

    /** The chats interactor holds a conversation with [member] (its inbox's list, as a push or the API gave it). */
    fun conversationWith(member: Long) = HornetApiClientImpl.getInstance(SignInSteps.app).chatsInteractor
        .conversationsRepository.conversationList.getConversation(member) != null

    /** The chats interactor's connection to the broker is up. */
    fun connected(): Boolean {
        val chats = HornetApiClientImpl.getInstance(SignInSteps.app).chatsInteractor
        val status = ChatsInteractor::class.java.getDeclaredField("mqttClientConnectionStatus").apply { isAccessible = true }.get(chats)
        return status.toString() == "CONNECTED"
    }
}
