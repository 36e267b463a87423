/*
 * Declares the shared-chat contract: realtime message streams, paged lists of chats and inbox
 * requests, sending messages, marking them read, deleting, muting and hiding conversations, and
 * chat suggestions. Lists are Flowables of PagedList, and separate calls ask for an inbox or
 * chat-list refresh. Changes return Completable, and lookups return Single or Maybe.
 */
package io.wondrous.sns.data

import androidx.paging.PagedList

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.wondrous.sns.data.model.sharedchat.SharedChatConversation
import io.wondrous.sns.data.model.sharedchat.SharedChatRealtimeMessage
import io.wondrous.sns.data.model.sharedchat.suggestions.ChatSuggestion
import io.wondrous.sns.data.model.sharedchat.suggestions.ChatSuggestionContext
import io.wondrous.sns.data.model.sharedchat.suggestions.ChatSuggestionType
import io.wondrous.sns.data.model.userids.TmgUserId

interface SharedChatRepository {

    fun messages(): Flowable<SharedChatRealtimeMessage>

    /**
     * Takes a conversation id, unlike the overload above, which takes no argument.
     */
    fun messages(conversationId: String): Flowable<SharedChatRealtimeMessage>

    fun chatList(): Flowable<PagedList<SharedChatConversation>>

    fun inboxRequests(): Flowable<PagedList<SharedChatConversation>>

    /**
     * recipientId is the model TmgUserId type from io.wondrous.sns.data.model, not the userids
     * annotation imported above; location and source default to null.
     */
    fun sendMessage(
        recipientId: io.wondrous.sns.data.model.TmgUserId,
        text: String,
        location: String? = null,
        source: String? = null
    ): Completable

    /**
     * vararg lets one call cover several conversations; Kotlin callers pass an existing array with
     * the spread operator.
     */
    fun markConversationsAsRead(vararg conversationIds: String): Completable

    fun markConversationsAsReadFromUserId(@TmgUserId vararg userIds: String): Completable

    fun chatSuggestions(
        context: ChatSuggestionContext, type: ChatSuggestionType?
    ): Single<List<ChatSuggestion>>

    fun deleteAllChatRecords(includeProfiles: Boolean): Completable

    fun deleteConversationsBySenderId(@TmgUserId vararg senderIds: String): Completable

    fun deleteConversations(vararg requests: SharedChatConversation): Completable

    /**
     * duration is nullable, and any number of conversations can be passed after it.
     */
    fun muteRequests(duration: Long?, vararg requests: SharedChatConversation): Completable

    /**
     * Maybe, so the call can complete with no conversation for that sender.
     */
    fun getConversationFromSender(@TmgUserId senderId: String): Maybe<SharedChatConversation>

    fun requestInboxRefresh(): Completable

    fun requestChatListRefresh(): Completable

    /**
     * Takes an Array rather than vararg, and the delete flag lets one method both set and clear
     * the status.
     */
    fun updateConversationDeleteStatus(conversationIds: Array<String>, delete: Boolean): Completable

    fun hideConversationsByConversationId(conversationIds: List<String>): Completable
}
