/*
 * Loads paged inbox chat requests from the shared-chat API and stores them locally. callApi
 * fetches each page, and insertRequests splits the returned conversations into member rows,
 * conversation-to-user links, last-message rows and conversation rows. All four lists are written
 * in one database transaction, and a refresh clears the old inbox first.
 */
package io.wondrous.sns.data.inbox.store

import io.reactivex.Single
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi
import io.wondrous.sns.api.tmg.sharedchat.model.TmgApiSharedChatConversation
import io.wondrous.sns.api.tmg.sharedchat.response.TmgSharedConversationResponse
import io.wondrous.sns.data.sharedchat.SharedChatConversationBoundaryCallback
import io.wondrous.sns.data.tmg.converter.TmgConverter

import java.util.Date

import sns.data.db.sharedchat.TmgSharedChatConversation
import sns.data.db.sharedchat.TmgSharedChatLocalStorage
import sns.data.db.sharedchat.TmgSharedChatUserRef
import sns.profile.data.tmg.converter.convertToMember

class InboxBoundaryCallback(
    api: TmgSharedChatApi,
    localStorage: TmgSharedChatLocalStorage,
    converter: TmgConverter
) : SharedChatConversationBoundaryCallback(api, localStorage, converter) {

    override fun callApi(api: TmgSharedChatApi, cursor: String?): Single<TmgSharedConversationResponse> {
        // Fetches inbox requests 55 per page, continuing from the given cursor.
        return api.getInboxRequests(cursor, 55)
    }

    override fun insertRequests(requests: List<TmgApiSharedChatConversation>, fromRefresh: Boolean) {
        // Builds one member row per participant per conversation, so a user who is in two
        // conversations appears twice in this list.
        val members = requests.flatMap { request ->
            request.participants.map { member -> convertToMember(member) }
        }
        // Pairs each conversation id with each of its participants' user ids, in the same order as
        // members.
        val refs = mutableListOf<TmgSharedChatUserRef>()
        requests.forEach { request ->
            request.participants.forEach { member ->
                refs.add(TmgSharedChatUserRef(request.conversationId, member.userId))
            }
        }
        // Builds one message row per conversation from its last message only.
        val messages = requests.map { request ->
            converter.convertSharedChatMessageForDatabase(request.lastMessage, request.conversationId)
        }


        val chats = mutableListOf<TmgSharedChatConversation>()
        // The last-message time arrives in seconds and Date takes milliseconds, so 90 becomes
        // 90000. Every row is stored as an unread request, and messageCount defaults to 1 when the
        // API sends none.
        requests.forEach { request ->
            chats.add(
                TmgSharedChatConversation(
                    id = request.conversationId,
                    name = request.conversationName,
                    lastMessageId = request.lastMessage.id,
                    timestamp = Date(request.lastMessageTSInSeconds * 1000L),
                    isRequest = true,
                    isRead = false,
                    matched = Date(request.matched),
                    messageCount = request.messageCount ?: 1,
                    forDelete = false
                )
            )
        }
        // If any insert throws, the transaction also rolls back the refresh clear, so the inbox is
        // never left emptied or half written.
        localStorage.db.runInTransaction {
            // A refresh replaces the stored inbox, while a later page is added to what is already
            // stored.
            if (fromRefresh) {
                localStorage.clearAllDataFromChatInboxUserRefAndInbox()
            }

            localStorage.insertIntoSharedChat(chats)
            localStorage.insertIntoInboxMembers(members)
            localStorage.insertIntoInboxChats(messages)
            localStorage.insertIntoInboxUserRef(refs)
        }
    }
}
