/*
 * Serves shared chat conversations and messages by combining a remote chat API, a local database
 * (DAO plus local storage), and a realtime event stream. Paged conversation lists are built from
 * DAO data source factories, while boundary callbacks load more from the API into the database.
 * Realtime inbox events are parsed and written to local storage, so any paged list observing those
 * tables picks up the change. Most changes first call the API, then remove or update local
 * conversations, messages and cross references in that order. The latest boundary callbacks are
 * kept in fields so the refresh methods can reach them, and chat suggestions are cached per key
 * for ten minutes.
 */
package io.wondrous.sns.data.sharedchat

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.google.gson.Gson
import com.meetme.util.time.SnsClock
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi
import io.wondrous.sns.api.tmg.sharedchat.model.TmgConversationIdRead
import io.wondrous.sns.api.tmg.sharedchat.model.TmgMuteConversationItem
import io.wondrous.sns.api.tmg.sharedchat.model.TmgUserIdRead
import io.wondrous.sns.api.tmg.sharedchat.request.TmgHideConversationsRequest
import io.wondrous.sns.api.tmg.sharedchat.request.TmgMarkAsReadRequest
import io.wondrous.sns.api.tmg.sharedchat.request.TmgMuteConversationsRequest
import io.wondrous.sns.api.tmg.sharedchat.request.TmgSendMessageRequest
import io.wondrous.sns.api.tmg.sharedchat.request.TmgSendMessageRequestBody
import io.wondrous.sns.data.SharedChatRepository
import io.wondrous.sns.data.inbox.store.InboxBoundaryCallback
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.messages.TmgRealtimeSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.SharedChatConversation
import io.wondrous.sns.data.model.sharedchat.SharedChatRealtimeMessage
import io.wondrous.sns.data.model.sharedchat.suggestions.ChatSuggestion
import io.wondrous.sns.data.model.sharedchat.suggestions.ChatSuggestionContext
import io.wondrous.sns.data.model.sharedchat.suggestions.ChatSuggestionType
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.repo.TimedCache
import sns.data.db.sharedchat.SharedChatDao
import sns.data.db.sharedchat.TmgSharedChatLocalStorage
import sns.data.db.sharedchat.TmgSharedChatUserRef
import sns.profile.data.tmg.converter.convertToMember
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the boundary fields and both caches below are shared by every caller of this
 * repository.
 */
@Singleton
class TmgSharedChatRepository @Inject constructor(
    private val api: TmgSharedChatApi,
    private val converter: TmgConverter,
    private val dao: SharedChatDao,
    private val localStorage: TmgSharedChatLocalStorage,
    private val realtimeApi: TmgRealtimeApi,
    private val gson: Gson
) : SharedChatRepository {
    /**
     * Replaced on each chatList() call, so requestChatListRefresh() reaches only the most recent
     * list's boundary; it is null until chatList() first runs.
     */
    private var chatListBoundary: ChatListBoundaryCallback? = null
    /**
     * Set only when inboxRequests() builds a new flowable rather than returning the cached one.
     */
    private var inboxBoundary: InboxBoundaryCallback? = null
    /**
     * Keyed by "type-context", for example "first-match", or "null-chat" when the type maps to no
     * string.
     */
    private val suggestionCache = hashMapOf<String, TimedCache<List<ChatSuggestion>>>()
    /**
     * Holds shared flowables by name so repeated calls reuse one stream; only the "inboxRequests"
     * key is used here.
     */
    private val flowableCache = ConcurrentHashMap<String, Flowable<*>>()

    override fun sendMessage(
        recipientId: io.wondrous.sns.data.model.TmgUserId,
        text: String,
        location: String?,
        source: String?
    ): Completable {
        // Every message sent here has the type "text"; location and source pass through unchanged
        // and may be null.
        val tmgMessage = TmgSendMessageRequest(
            recipientId.value,
            MESSAGE_TYPE_TEXT,
            TmgSendMessageRequestBody(text),
            location,
            source
        )
        return api.sendMessage(tmgMessage)
    }

    override fun deleteAllChatRecords(includeProfiles: Boolean): Completable {
        // The steps run in sequence, so if one deletion fails the later ones never start.
        val completable = dao.deleteAllConversations()
            .andThen(dao.deleteAllMessages())
            .andThen(dao.deleteAllCrossReferences())
        // When profiles are included, they are deleted last, after all conversations, messages and
        // cross references are gone.
        return if (includeProfiles) completable.andThen(localStorage.userDao.deleteAllProfiles()) else completable
    }

    override fun deleteConversationsBySenderId(vararg senderIds: String): Completable {
        // The same list goes to all three deletions, so they cover the same senders.
        val senders = senderIds.toList()
        return dao.deleteConversationsFromSenders(senders)
            .andThen(dao.deleteMessagesFromSenders(senders))
            .andThen(dao.deleteConversationCrossRefFromSenders(senders))
    }

    override fun getConversationFromSender(senderId: String): Maybe<SharedChatConversation> {
        // The conversion runs only when the DAO emits a row; an empty Maybe stays empty.
        return dao.conversation(senderId)
            .map { converter.convertToSharedChatConversation(it) }
    }

    override fun hideConversationsByConversationId(conversationIds: List<String>): Completable {
        // Local rows are deleted only after the server accepts the hide request; if the API call
        // fails, local data is left as it was.
        return api.hideConversations(TmgHideConversationsRequest(conversationIds))
            .andThen(dao.deleteConversations(conversationIds))
            .andThen(dao.deleteConversationMessages(conversationIds))
            .andThen(dao.deleteConversationCrossRef(conversationIds))
    }

    override fun deleteConversations(vararg requests: SharedChatConversation): Completable {
        // Local only, with no API call; muteRequests uses this after the server has muted the
        // conversations.
        val conversationIds = requests.map { it.id }
        return dao
            .deleteConversations(conversationIds)
            .andThen(dao.deleteConversationMessages(conversationIds))
            .andThen(dao.deleteConversationCrossRef(conversationIds))
    }

    /**
     * Builds one profile, one cross reference, one message and one conversation row from a
     * realtime event and stores them together; messageCount and isRead are used only in the
     * conversation conversion.
     */
    private fun addMessage(
        realtimeMessage: TmgRealtimeSharedChatMessage,
        messageCount: Int,
        isRead: Boolean
    ): Flowable<TmgRealtimeSharedChatMessage> {
        val sender = realtimeMessage.sharedChatData.profile
        val users = listOf(convertToMember(sender))
        val crossRefs = listOf(
            TmgSharedChatUserRef(
                conversationId = realtimeMessage.conversationId,
                userId = sender.userId
            )
        )
        val messages = listOf(
            converter.convertSharedChatMessageForDatabase(
                realtimeMessage.message,
                realtimeMessage.conversationId
            )
        )
        val conversation = converter.convertSharedChatRealtime(
            realtimeMessage,
            messageCount,
            isRead
        )

        // Called directly rather than chained into the returned stream, so the write happens while
        // addMessage runs, before the message is emitted downstream.
        localStorage.insertConversations(
            conversations = listOf(conversation),
            profiles = users,
            messages = messages,
            userRefs = crossRefs
        )

        return Flowable.just(realtimeMessage)
    }

    override fun requestChatListRefresh(): Completable {
        // Completes immediately when no chat list has been built yet.
        return chatListBoundary?.refresh() ?: Completable.complete()
    }

    override fun chatList(): Flowable<PagedList<SharedChatConversation>> {
        // Placeholders are off, pages hold 50 items, and a load starts when the list is read
        // within 10 items of its end.
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .setEnablePlaceholders(false)
            .build()

        // Each call makes a new boundary callback; it is disposed only when this returned flowable
        // is cancelled or completes.
        val boundary = ChatListBoundaryCallback(api, localStorage, converter)
        chatListBoundary = boundary
        val dataSourceFactory =
            dao.conversations().map(converter::convertToSharedChatConversation)

        return RxPagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(chatListBoundary)
            .setFetchScheduler(Schedulers.io())
            .buildFlowable(BackpressureStrategy.LATEST)
            .doOnCancel { boundary.dispose() }
            .doOnComplete { boundary.dispose() }
            .subscribeOn(Schedulers.io())
    }

    override fun inboxRequests(): Flowable<PagedList<SharedChatConversation>> {
        // The shared flowable is kept in a map for later requests and removed from it
        // once it terminates; the boundary callback is disposed on cancel or completion
        val key = "inboxRequests"
        // Returning the cached stream lets all current subscribers share one paged list and one
        // boundary callback.
        val requestsFlowable = flowableCache[key]
        @Suppress("UNCHECKED_CAST")
        if (requestsFlowable != null) return requestsFlowable as Flowable<PagedList<SharedChatConversation>>

        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .setEnablePlaceholders(false)
            .build()

        // doOnCancel and doOnComplete below read this field when they run, so they dispose
        // whichever inbox boundary is stored at that moment.
        inboxBoundary = InboxBoundaryCallback(api, localStorage, converter)
        val dataSourceFactory =
            dao.inboxRequests().map(converter::convertToSharedChatConversation)

        val newRequestFlowable = RxPagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(inboxBoundary)
            .setFetchScheduler(Schedulers.io())
            .buildFlowable(BackpressureStrategy.LATEST)
            // On a NullPointerException or IllegalArgumentException the inbox is refreshed
            // and the source retried; other errors are passed on
            .retryWhen { attempts ->
                attempts.switchMap { error ->
                    when (error) {
                        is NullPointerException, is IllegalArgumentException ->
                            requestInboxRefresh()
                                .subscribeOn(Schedulers.io())
                                .andThen(Flowable.just(Unit))
                        else -> Flowable.error(error)
                    }
                }
            }
            .doOnCancel { inboxBoundary?.dispose() }
            .doOnComplete { inboxBoundary?.dispose() }
            .doFinally { flowableCache.remove(key) }
            .replay(1)
            .refCount()
            .subscribeOn(Schedulers.io())

        // replay(1) gives late subscribers the latest paged list; when the last subscriber leaves,
        // refCount cancels the upstream and doFinally removes this key, so the next call builds a
        // new stream.
        flowableCache[key] = newRequestFlowable
        return newRequestFlowable
    }

    override fun requestInboxRefresh(): Completable {
        // Completes immediately when no inbox stream has been built yet.
        return inboxBoundary?.refresh() ?: Completable.complete()
    }

    override fun messages(): Flowable<SharedChatRealtimeMessage> {
        // Each inbox event's JSON is parsed, and only shared chat messages are stored locally and
        // passed on; flatMap stops on the first error and allows up to the default buffer size of
        // concurrent inner streams.
        return realtimeApi.authenticatedEvents("/inbox")
            .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
            .ofType(TmgRealtimeSharedChatMessage::class.java)
            .flatMap({ realtimeMessage ->
                if (realtimeMessage.sharedChatData.isNewRequest) {
                    // For a new request the stored message count plus one is used: a conversation
                    // with 3 stored messages gets 4, and a missing row or a read error counts as
                    // 0, giving 1.
                    dao.messageCount(realtimeMessage.conversationId)
                        .switchIfEmpty(Maybe.just(0))
                        .onErrorReturnItem(0)
                        .flatMapPublisher { addMessage(realtimeMessage, it + 1, isRead = false) }
                } else {
                    // A stored status of 1 becomes isRead = true; any other value, including 0
                    // from a missing row or a read error, becomes false, and the count passed is
                    // always 1.
                    dao.unreadStatus(realtimeMessage.conversationId)
                        .switchIfEmpty(Maybe.just(0))
                        .onErrorReturnItem(0)
                        .map { it == 1 }
                        .flatMapPublisher { addMessage(realtimeMessage, 1, it) }
                }
            }, false, Flowable.bufferSize(), Flowable.bufferSize())
            .map(converter::convertToSharedChatMessage)
    }

    override fun messages(conversationId: String): Flowable<SharedChatRealtimeMessage> =
        messages()
            .filter { it.conversationId == conversationId }

    override fun muteRequests(duration: Long?, vararg requests: SharedChatConversation): Completable {
        // The same duration, possibly null, is applied to every conversation in the request.
        val request = TmgMuteConversationsRequest(
            requests.map { TmgMuteConversationItem(it.id, duration) }
        )

        // Local rows are removed only after the server accepts the mute.
        return api.muteConversations(request)
            .andThen(deleteConversations(*requests))
    }

    override fun markConversationsAsReadFromUserId(@TmgUserId vararg userIds: String): Completable {
        val tmgRequest = TmgMarkAsReadRequest(
            userIds.map { TmgUserIdRead(it) }
        )

        // API failures are ignored, so conversations are still marked read locally when the server
        // call fails; a DAO failure still reaches the caller.
        return api.markConversationsAsRead(tmgRequest)
            .onErrorComplete()
            .andThen(dao.markConversationsAsReadFromSenders(userIds.toList()))
            .subscribeOn(Schedulers.io())
    }

    override fun markConversationsAsRead(vararg conversationIds: String): Completable {
        val tmgRequest = TmgMarkAsReadRequest(
            conversationIds.map { TmgConversationIdRead(it) }
        )

        // Same flow as the user-ID variant, but the conversations are identified by conversation
        // ID on both the server and the DB side.
        return api.markConversationsAsRead(tmgRequest)
            .onErrorComplete()
            .andThen(dao.markConversationsAsRead(conversationIds.toList()))
            .subscribeOn(Schedulers.io())
    }

    override fun chatSuggestions(
        context: ChatSuggestionContext,
        type: ChatSuggestionType?
    ): Single<List<ChatSuggestion>> {
        val contextString = when (context) {
            ChatSuggestionContext.PROFILE -> "profile"
            ChatSuggestionContext.CHAT -> "chat"
            ChatSuggestionContext.MATCH -> "match"
        }
        val typeString = when (type) {
            ChatSuggestionType.FIRST_MESSAGE -> "first"
            ChatSuggestionType.FIRST_RESPONSE -> "reply"
            else -> null
        }

        // Example: FIRST_RESPONSE in CHAT gives "reply-chat", and a null type in PROFILE gives
        // "null-profile".
        val key = "$typeString-$contextString"

        val cache = suggestionCache[key]
        val cachedSuggestions = cache?.get()

        // Cached suggestions are used only when the cache returned a non-empty list; an empty list
        // triggers a new fetch.
        return if (cachedSuggestions != null && cachedSuggestions.isNotEmpty()) {
            Single.just(cachedSuggestions)
        } else {
            api.getChatSuggetsions(contextString, typeString)
                .map { tmgChatSuggestions ->
                    tmgChatSuggestions.suggestions.map { tmgSuggestion ->
                        ChatSuggestion(
                            id = tmgSuggestion.id,
                            text = tmgSuggestion.text
                        )
                    }
                }
                .doOnSuccess {
                    // When no list was read (there is no cache for the key, or its get() returned
                    // null), a new ten-minute TimedCache replaces the entry; otherwise the
                    // existing cache, which held an empty list, is refilled.
                    if (cachedSuggestions == null) {
                        suggestionCache[key] =
                            TimedCache<List<ChatSuggestion>>(SnsClock(), TimeUnit.MINUTES.toMillis(SUGGESTION_CACHE_MINUTES))
                                .apply { put(it) }
                    } else {
                        cache.put(it)
                    }
                }
        }
    }

    /**
     * The flag is stored as 1 to mark conversations for deletion and 0 to clear the mark; DAO
     * errors are swallowed.
     */
    override fun updateConversationDeleteStatus(
        conversationIds: Array<String>,
        delete: Boolean
    ): Completable =
        dao.markConversationsForDeletion(
            if (delete) 1 else 0,
            conversationIds.toList()
        )
            .onErrorComplete()
            .subscribeOn(Schedulers.io())

    companion object {
        private const val MESSAGE_TYPE_TEXT = "text"

        private const val SUGGESTION_CACHE_MINUTES = 10L

        // Used by both paged lists; see the page config in chatList() for how these two values are
        // applied.
        private const val PAGE_SIZE = 50

        private const val PREFETCH_DISTANCE = 10
    }
}
