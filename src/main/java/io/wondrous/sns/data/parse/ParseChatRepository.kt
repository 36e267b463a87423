/*
 * Implements the chat repository on Parse. One-shot calls build a ParseFunctionRequest for a named
 * cloud function, fill its mParams, run it as a Single on api.parseClient, and pass the Parse
 * model through the converter. Live streams instead filter a ParseQuery on the chatName column and
 * subscribe through api.rxLiveQuery, pairing each converted object with its converted event type.
 * A participant looked up by id is read from the local object when its data is already present.
 */
package io.wondrous.sns.data.parse

import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.parse.ParseChatApi
import io.wondrous.sns.api.parse.model.ParseSnsChat
import io.wondrous.sns.api.parse.model.ParseSnsChatMessage
import io.wondrous.sns.api.parse.model.ParseSnsChatParticipant
import io.wondrous.sns.api.parse.model.ParseSnsGiftMessage
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsGiftMessage
import io.wondrous.sns.data.parse.converters.ParseConverter

class ParseChatRepository(private val converter: ParseConverter,
                          private val api: ParseChatApi) : ChatRepository {

    /**
     * The `!!` in map turns a null function result into a NullPointerException, which reaches the
     * subscriber as onError instead of a null SnsChat.
     */
    override fun createChat(groupName: String, otherUserIds: List<String>): Single<SnsChat> {
        val request = ParseFunctionRequest<ParseSnsChat>("sns-chat:createChat")
        request.mParams["groupName"] = groupName
        request.mParams["otherUserIds"] = otherUserIds
        return request
               .single(api.parseClient)
                .map { converter.convert(it!!) };
    }

    /**
     * The chat name is sent under the "groupName" key. This is the only function call here with
     * subscribeOn(Schedulers.io()), so the request starts on the IO scheduler whatever thread
     * subscribes.
     */
    override fun getChatByName(chatName: String): Single<SnsChat> {
        val request = ParseFunctionRequest<ParseSnsChat>("sns-chat:getChatByName")
        request.mParams["groupName"] = chatName
        return request
               .single(api.parseClient)
                .map { converter.convert(it!!) }
                .subscribeOn(Schedulers.io());
    }

    override fun getChatMessages(chatName: String): Single<List<SnsChatMessage>> {
        val request = ParseFunctionRequest<List<ParseSnsChatMessage>>("sns-chat:getMessages")
        request.mParams["groupName"] = chatName
        // The outer `it` is the returned list, and each element is converted in order.
        return request
               .single(api.parseClient)
                .map { it.map { converter.convert(it) } };
    }

    override fun getParticipant(objectId: String, chatName: String): Single<SnsChatParticipant> {
        // createWithoutData yields an object holding only the id. Its isDataAvailable then tells
        // whether fields were already loaded.
        val participant = ParseObject.createWithoutData(ParseSnsChatParticipant::class.java, objectId) as ParseSnsChatParticipant;

        // Loaded data is converted at once. Otherwise fromCallable delays the blocking fetch until
        // subscription, and a fetch exception becomes onError. With no scheduler set, the fetch
        // runs on the subscribing thread.
        return if (participant.isDataAvailable) {
            Single.just(converter.convert(participant));
        } else {
            Single.fromCallable {
                converter.convert(participant.fetch<ParseSnsChatParticipant>())
            };
        }
    }

    override fun getParticipants(groupName: String, score: String, pageSize: Int): Single<ScoredCollection<SnsChatParticipant>> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-chat:getParticipantsByName")
        request.mParams["groupName"] = groupName
        request.mParams["score"] = score
        request.mParams["pageSize"] = pageSize
        return request
               .single(api.parseClient)
                .map {
                    // The participant list is read from the "participants" entry of the result
                    // map, and the collection's score is kept next to the converted list.
                    val collection = PaginatedCollection<ParseSnsChatParticipant>(it, "participants")
                    ScoredCollection(collection.objects.map { participant -> converter.convert(participant!!) }, collection.score)
                }
    }

    override fun giftEvents(chatName: String): Flowable<Event<SnsGiftMessage>> {
        val query = ParseQuery.getQuery(ParseSnsGiftMessage::class.java)
                .whereEqualTo("chatName", chatName);

        // The stream is keyed by chatName together with the query. The cast relies on the query
        // being built on ParseSnsGiftMessage.
        return api.rxLiveQuery.events(chatName, query).map {
            Event(converter.convert(it.`object` as ParseSnsGiftMessage),
                    converter.convert(it.event));
        };
    }

    override fun messageEvents(chatName: String): Flowable<Event<SnsChatMessage>> {
        val query = ParseQuery.getQuery(ParseSnsChatMessage::class.java)
                .whereEqualTo("chatName", chatName)

        return api.rxLiveQuery.events(chatName, query).map {
            Event(converter.convert(it.`object` as ParseSnsChatMessage),
                    converter.convert(it.event));
        };
    }

    override fun participantEvents(chatName: String): Flowable<Event<SnsChatParticipant>> {
        val query = ParseQuery.getQuery(ParseSnsChatParticipant::class.java)
                .whereEqualTo("chatName", chatName);

        return api.rxLiveQuery.events(chatName, query).map {
            Event(converter.convert(it.`object` as ParseSnsChatParticipant),
                    converter.convert(it.event));
        };
    }

    override fun sendText(groupName: String, message: CharSequence): Single<SnsChatMessage> {
        val request = ParseFunctionRequest<ParseSnsChatMessage>("sns-chat:sendText")
        request.mParams["groupName"] = groupName
        // The CharSequence is put into mParams as given, without conversion to String.
        request.mParams["message"] = message
        return request
               .single(api.parseClient)
                .map { converter.convert(it!!) };
    }
}
