/*
 * A Consumer serving two callbacks chosen by the class id: memory trim levels go to a
 * FragmentManager, and pairs of a viewer-join message and a text variant become welcome chat
 * messages in a ChatMessagesFragment. The chat branch skips viewers who have the topGifter badge
 * or are not new, and builds a localized greeting that includes the viewer's full name.
 */
package androidx.fragment.app

import android.content.ComponentCallbacks2

import androidx.core.util.Consumer

import io.wondrous.sns.NewViewerJoinChatMessage
import io.wondrous.sns.chat.ChatViewModelKt
import io.wondrous.sns.data.config.NewViewerJoinMessageText
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.ui.ChatMessagesFragment

import kotlin.Pair

import sns.core.R

class `FragmentManager$$ExternalSyntheticLambda2`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val target = `f$0`
        // The class id selects which callback this instance performs.
        when (`$r8$classId`) {
            0 -> {
                val fragmentManager = target as FragmentManager
                val level = value as Int
                // Only TRIM_MEMORY_COMPLETE, and only while the parent is added, triggers the
                // low-memory dispatch; all other trim levels are ignored.
                if (fragmentManager.isParentAdded && level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                    fragmentManager.dispatchLowMemory(false)
                }
            }
            else -> {
                val fragment = target as ChatMessagesFragment
                val pair = value as Pair<*, *>
                // pair.first must be a ViewerJoinMessage and pair.second a
                // NewViewerJoinMessageText, or the casts throw.
                val chatMessage: SnsChatMessage = (pair.first as ChatViewModelKt.ViewerJoinMessage).chatMessage
                val participant: SnsChatParticipant = chatMessage.participant
                // Example: a new viewer with the topGifter badge gets no message, while a new
                // viewer without that badge does.
                if (!participant.hasBadgeType("topGifter") && participant.isNewViewer) {
                    val chatMessageOptions: ChatMessageOptions =
                        (pair.first as ChatViewModelKt.ViewerJoinMessage).chatMessageOptions
                    val messageText = pair.second as NewViewerJoinMessageText
                    val fullName = participant.fullName
                    // Each of the three known variants maps to its own string resource, and any
                    // other value falls back to variant 1.
                    val text = when (messageText) {
                        NewViewerJoinMessageText.USERNAME_IS_NEW_TO_LIVE_SAY_HI -> fragment.resources
                            .getString(R.string.sns_new_live_viewer_notification_text_variant_1, fullName)
                        NewViewerJoinMessageText.USERNAME_IS_NEW_WELCOME_THEM_TO_LIVE -> fragment.resources
                            .getString(R.string.sns_new_live_viewer_notification_text_variant_2, fullName)
                        NewViewerJoinMessageText.HINT_SAY_HI_TO_USERNAME_THEY_RE_NEW -> fragment.resources
                            .getString(R.string.sns_new_live_viewer_notification_text_variant_3, fullName)
                        else -> fragment.resources
                            .getString(R.string.sns_new_live_viewer_notification_text_variant_1, fullName)
                    }
                    fragment.onNewMessage(NewViewerJoinChatMessage(chatMessage, chatMessageOptions, text))
                }
            }
        }
    }
}
