/*
 * Runs a two-sided chat. Ann signs in through the app, while Ben, an OtherMember, sends to the
 * server and listens on the broker. The test waits for the app's broker connection before Ben
 * writes, so his first message reaches the conversation list through it. Ann then opens the chat
 * and Ben writes again. Ben's pushes are checked for Ann's read receipt and her answer.
 */
package com.rensavik.android.chat

import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.start.OtherMember
import android.view.View
import android.widget.EditText
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps.shows
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Another member writes; the conversation is opened from the inbox; his next message comes
 * through the broker into the open chat, which tells him that it was read; the answer reaches him
 * through the broker and shows as sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatWithMemberTest {
    private val ben = OtherMember("ben")

    /**
     * Ben leaves after each test, whether it passed or failed.
     */
    @After
    fun benLeaves() = ben.leave()

    @Test
    fun aMessageComesThroughTheBrokerIntoTheOpenChatIsReadAndAnswered() {
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("ann")).get()
        val ann = HornetApiClientImpl.getInstance(home).profileId!!
        // Ben listens before any message, so the read receipt and answer checked later come after
        // he starts.
        ben.listen()
        // Ben writes only once the app's broker connection reports CONNECTED, so the app can
        // receive the message.
        idleUntil("the realtime connection", stepMs = 20) { ChatSteps.connected() }
        ben.say(ann, "Hello Ann")
        idleUntil("Ben's first message through the broker", stepMs = 20) { ChatSteps.conversationWith(ben.id) }

        val chat = ChatSteps.openConversation(home, "Hello Ann")

        ben.say(ann, "Are you there?")
        idleUntil("Ben's message in the open chat", stepMs = 20) { shows(chat, "Are you there?") }
        // The read receipt is matched by the reader's id, Ann's, in the push's data.
        idleUntil("Ben's read receipt", stepMs = 20) { ben.pushed("/chat/read") { it.getJSONObject("data").getLong("profile_id") == ann } }

        chat.findViewById<EditText>(R.id.messageEditorTextView).setText("Yes, hi Ben")
        chat.findViewById<View>(R.id.sendMessageButton).performClick()
        // Ann's answer is matched at Ben's by its text in the pushed message's data.
        idleUntil("the answer at Ben's", stepMs = 20) {
            ben.pushed("/chat/message_created") { it.getJSONObject("data").getJSONObject("message").optString("data") == "Yes, hi Ben" }
        }
        // The answer counts as sent once the chat no longer shows the sending state's text.
        idleUntil("the answer shown as sent", stepMs = 20) { !shows(chat, chat.getString(R.string.chat_message_state_sending)) }
    }
}
