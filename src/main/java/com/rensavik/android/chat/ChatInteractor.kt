/*
 * Scopes chat actions to one conversation, identified by memberId, on behalf of the sender
 * profileId. Read-only properties query the ConversationsRepository on every access and keep no
 * local copy, so each read reflects the current cache. Loading, reading, deleting and resending go
 * through ChatsInteractor. Each send method builds a typed Message and passes it through the
 * private sendMessage, which applies the default add-message delegate unless a caller supplies
 * one. sendMediaMessage is the one suspend entry point; it awaits the Rx result instead of
 * returning it.
 */
package com.rensavik.android.chat

import android.location.Location

import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.LocationMessage
import com.rensavik.android.models.net.conversation.MediaMessage
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.conversation.PermissionResponseMessage
import com.rensavik.android.models.net.conversation.SharePhotoMessage
import com.rensavik.android.models.net.conversation.StickerMessage
import com.rensavik.android.models.net.photo.TempPhotoWrapper
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.response.FullMemberWrapper

import io.reactivex.Completable

import java.io.File
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import kotlinx.coroutines.rx2.await

import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * conversationsRepository defaults to the instance held by chatsInteractor, so both read and write
 * the same cache unless a different repository is passed in.
 */
class ChatInteractor constructor(
    val memberId: Long,
    val profileId: Long,
    val chatsInteractor: ChatsInteractor,
    val conversationsRepository: ConversationsRepository = chatsInteractor.conversationsRepository
) {
    /**
     * Null, not false, when the repository holds no details for this member; the same holds for
     * isPossibleSpammer.
     */
    val isSendingDisabled: Boolean?
        get() = conversationsRepository.getConversationDetails(memberId)?.isSendingDisabled
    val isPossibleSpammer: Boolean?
        get() = conversationsRepository.getConversationDetails(memberId)?.isPossibleSpammer
    val hasMemberGotAccessToMyPrivatePhotos: Boolean?
        get() {
            // Null when no member is cached yet, which also makes the result null.
            val conversationMember = conversationsRepository.getConversationMember(memberId)

            return conversationMember?.hasAccessToMyPrivatePhotos
        }
    val privatePhotosAccess: FullMemberWrapper.PhotosAccess?
        get() {
            val conversationMember = conversationsRepository.getConversationMember(memberId)

            return conversationMember?.privatePhotosAccess
        }
    /**
     * A conversation with no lastViewedAt is never expired. Example: viewed at 12:00 UTC and
     * checked at 12:11 UTC gives 12:10 before 12:11, so it is expired; checked at 12:09 it is not.
     */
    val hasConversationExpired: Boolean
        get() {
            // The local copy lets the null check smart-cast, which a property with a custom getter
            // does not allow.
            val lastViewedAt = lastViewedAt

            return lastViewedAt != null && lastViewedAt.plusMinutes(SINGLE_CHAT_EXPIRED_IN_MINUTES)
                .isBefore(ZonedDateTime.now(ZoneOffset.UTC))
        }
    val itemsCount: Int
        get() = conversationsRepository.getConversationItems(memberId).size
    /**
     * The !! throws NullPointerException whenever the repository has no pagination stored for this
     * member.
     */
    val hasReachedEndOfChat: Boolean
        get() = conversationsRepository.getConversationPagination(memberId)!!.hasReachedEnd
    val lastViewedAt: ZonedDateTime?
        get() = conversationsRepository.getLastViewedAt(memberId)
    val member: ConversationMessages.Member?
        get() = conversationsRepository.getConversationMember(memberId)

    fun getItem(position: Int): ConversationsRepository.ConversationItem {
        val conversationItems = conversationsRepository.getConversationItems(memberId)

        // The explicit check gives a message with both the position and lastIndex, which is -1 for
        // an empty list.
        if (conversationItems.isEmpty() || !conversationItems.indices.contains(position)) {
            throw IndexOutOfBoundsException("index: $position, lastIndex: ${conversationItems.lastIndex}")
        } else {
            return conversationItems[position]
        }
    }

    fun addReadReceiptsCta(otherMemberId: Long) = chatsInteractor.addReadReceiptsCta(otherMemberId)

    fun setLastViewedAt(time: ZonedDateTime) = conversationsRepository.setLastViewedAt(memberId, time)

    fun getMessages(page: Int, perPage: Int, refresh: Boolean) =
        chatsInteractor.getConversation(memberId, page, perPage, refresh)

    fun markChatAsRead(): Completable {
        // Picks the newest online item whose message came from the other side; the cast requires
        // the repository to return a MessageItem or null.
        val newestOnlineConversationItem = conversationsRepository.getNewestOnlineConversationItem(memberId) { messageItem ->
            isMessageReceived(messageItem.message)
        } as ConversationsRepository.ConversationItem.MessageItem?

        val readUpToMessageId = newestOnlineConversationItem?.message?.realId

        // A received message with a realId marks the chat read up to that message, passing its
        // clientRef as well. With no such message, or a null realId, the whole conversation is
        // marked read.
        return readUpToMessageId?.let {
            chatsInteractor.readMessage(memberId, it, newestOnlineConversationItem.message!!.clientRef)
        } ?: chatsInteractor.readConversation(memberId)
    }

    /**
     * Text is the only message run through processEmojis, and the only send that forwards the
     * caller's delegate.
     */
    fun sendTextMessage(text: String, addMessageDelegate: ChatsInteractor.AddMessageDelegate) =
        ChatMessage(
            memberId,
            profileId,
            data = text
        ).processEmojis().let { chatMessage ->
            sendMessage(chatMessage, addMessageDelegate)
        }

    fun sendLocationMessage(location: Location) =
        LocationMessage(
            memberId,
            profileId,
            location = location
        ).let { chatMessage ->
            sendMessage(chatMessage)
        }

    fun sendPhotoMessage(photo: TempPhotoWrapper) =
        SharePhotoMessage(memberId, profileId, photo).let { chatMessage ->
            sendMessage(chatMessage)
        }

    /**
     * The file overload hands the File itself to chatsInteractor together with a SharePhotoMessage
     * whose photo holds the file's absolute path.
     */
    fun sendPhotoMessage(photoFile: File) =
        chatsInteractor.sendPhotoMessage(
            photoFile,
            SharePhotoMessage(
                memberId,
                profileId,
                TempPhotoWrapper(
                    TempPhotoWrapper.TempPhoto(
                        photo = TempPhotoWrapper.Photo(
                            photoFile.absolutePath
                        )
                    )
                )
            )
        )

    /**
     * Sends one uploaded photo or video. Only the first of a batch is sent as a buzz message
     * (the caller decides through [buzzMessage]). Completes once the server has the message.
     */
    suspend fun sendMediaMessage(mediaMessageData: MediaMessageData, buzzMessage: Boolean) =
        MediaMessage(memberId, profileId, mediaMessageData).apply {
            // The flag must be set before sending because the message is sent as it stands at that
            // point.
            isBuzz = buzzMessage
        }.let { chatMessage ->
            sendMessage(chatMessage).await()
        }

    fun sendStickerMessage(sticker: Sticker) =
        StickerMessage(memberId, profileId, sticker).let { chatMessage ->
            sendMessage(chatMessage)
        }

    /**
     * Grant and revoke both send a PermissionResponseMessage and differ only in the boolean.
     */
    fun grantPrivatePhotoAccess() = togglePrivatePhotoAccess(true)

    fun revokePrivatePhotoAccess() = togglePrivatePhotoAccess(false)

    fun fetchProfileForward(messageItem: ConversationsRepository.ConversationItem.MessageItem) =
        chatsInteractor.fetchProfileForward(memberId, messageItem)

    fun requestPrivatePhotoAccess() = PermissionRequestMessage(memberId, profileId).let { chatMessage ->
        sendMessage(chatMessage)
    }

    fun resendMessage(error: Throwable, message: Message<*>) = chatsInteractor.resendMessage(error, message)

    /**
     * Received means only not sent by this user; no separate check exists.
     */
    fun isMessageReceived(message: Message<*>) = !isMessageOwn(message)

    fun isMessageOwn(message: Message<*>) = chatsInteractor.isMessageOwn(message)

    private fun togglePrivatePhotoAccess(toGranted: Boolean) = PermissionResponseMessage(
        memberId,
        profileId,
        toGranted
    ).let { chatMessage -> sendMessage(chatMessage) }

    /**
     * Every send except text uses DefaultAddMessageDelegate.
     */
    private fun sendMessage(
        message: Message<*>,
        addMessageDelegate: ChatsInteractor.AddMessageDelegate = ChatsInteractor.DefaultAddMessageDelegate
    ) = chatsInteractor.sendMessage(message, addMessageDelegate = addMessageDelegate)

    /**
     * memberId is passed alongside the message id so the deletion stays scoped to this
     * conversation.
     */
    fun deleteMessage(messageId: String) = chatsInteractor.deleteMessage(messageId, memberId)

    companion object {
        // Minutes after lastViewedAt before hasConversationExpired reports true.
        private const val SINGLE_CHAT_EXPIRED_IN_MINUTES = 10L
    }
}
