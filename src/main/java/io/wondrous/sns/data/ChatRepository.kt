/*
 * Declares chat access by chat name. It covers loading a chat and its messages, paging
 * participants by a score cursor, fetching one participant, sending text and creating a chat with
 * other users. It also provides streams of message, participant and gift events, each wrapped in
 * Event.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsGiftMessage

interface ChatRepository {

    @CheckResult
    fun getChatByName(chatName: String): Single<SnsChat>

    @CheckResult
    fun getChatMessages(chatName: String): Single<List<SnsChatMessage>>

    @CheckResult
    fun getParticipants(
        groupName: String,
        score: String,
        pageSize: Int
    ): Single<ScoredCollection<SnsChatParticipant>>

    fun getParticipant(objectId: String, chatName: String): Single<SnsChatParticipant>

    @CheckResult
    fun sendText(groupName: String, message: CharSequence): Single<SnsChatMessage>

    @CheckResult
    fun createChat(groupName: String, otherUserIds: List<String>): Single<SnsChat>

    @CheckResult
    fun messageEvents(chatName: String): Flowable<Event<SnsChatMessage>>

    @CheckResult
    fun participantEvents(chatName: String): Flowable<Event<SnsChatParticipant>>

    @CheckResult
    fun giftEvents(chatName: String): Flowable<Event<SnsGiftMessage>>
}
