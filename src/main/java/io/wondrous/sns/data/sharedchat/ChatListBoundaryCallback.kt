/*
 * Loads pages of the shared chat list from the API and stores each conversation together with its
 * participants and last message. For every conversation it creates a profile row and a
 * conversation-user link for each participant, a database copy of the last message, and a
 * conversation row. All four lists go to local storage in a single insertConversations call.
 */
package io.wondrous.sns.data.sharedchat

import io.reactivex.Single
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi
import io.wondrous.sns.api.tmg.sharedchat.model.TmgApiSharedChatConversation
import io.wondrous.sns.api.tmg.sharedchat.response.TmgSharedConversationResponse
import io.wondrous.sns.data.tmg.converter.TmgConverter
import java.util.Date
import sns.data.db.profile.ProfilePartial
import sns.data.db.sharedchat.TmgSharedChatConversation
import sns.data.db.sharedchat.TmgSharedChatLocalStorage
import sns.data.db.sharedchat.TmgSharedChatUserRef
import sns.profile.data.tmg.converter.convertToMember

class ChatListBoundaryCallback(
        api: TmgSharedChatApi,
        localStorage: TmgSharedChatLocalStorage,
        converter: TmgConverter
) : SharedChatConversationBoundaryCallback(api, localStorage, converter) {

    public override fun callApi(api: TmgSharedChatApi, cursor: String?): Single<TmgSharedConversationResponse> {
        return api.getChatList(cursor)
    }

    public override fun insertRequests(requests: List<TmgApiSharedChatConversation>, fromRefresh: Boolean) {
        val tmgProfiles = mutableListOf<ProfilePartial>()
        val userRefs = mutableListOf<TmgSharedChatUserRef>()
        // Profiles are gathered per conversation without removing duplicates, so a user in two
        // conversations is added twice.
        requests.forEach {
            it.participants.forEach{profile ->
                tmgProfiles.add(convertToMember(profile))
                userRefs.add(TmgSharedChatUserRef(it.conversationId, profile.userId))
            }
        }
        val dbMessages = requests.map {
            converter.convertSharedChatMessageForDatabase(it.lastMessage, it.conversationId)
        }
        val convertedConversations = requests.map {
            val message = converter.convertSharedChatMessage(it.lastMessage, it.conversationId)
            // A last message that is the conversation's last reply also counts as read, whatever
            // lastReadMessageId says.
            val lastMsgIsIncomingReply = it.lastReplyId == message.id
            val lastMsgIsRead = lastMsgIsIncomingReply || it.lastReadMessageId == message.id
            TmgSharedChatConversation(
                    it.conversationId,
                    it.conversationName,
                    message.id,
                    Date(1000L * it.lastMessageTSInSeconds),
                    false,
                    lastMsgIsRead,
                    Date(it.matched),
                    it.messageCount ?: 1,
                    false
            )
        }
        localStorage.insertConversations(convertedConversations, tmgProfiles, dbMessages, userRefs)
    }
}
