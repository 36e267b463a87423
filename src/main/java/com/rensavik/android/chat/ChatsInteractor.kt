/*
 * Coordinates the chat feature as a process-wide singleton. It pages conversation lists for each
 * inbox and message pages for each conversation into the shared `ConversationsRepository`,
 * building date separators and message clusters as it goes. It also adds, sends, uploads and
 * resends outgoing messages, and keeps an MQTT connection for pushed updates, connected while the
 * app is in the foreground. Network results are observed on the main thread, so repository changes
 * happen there. Each change is then announced on `RxEventBus` with list positions and counts, so
 * screens can update rows without reloading. Unread state lives in three places: the in-memory
 * count, a persisted boolean preference and the session totals' per-inbox flags.
 */
package com.rensavik.android.chat

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatAddedMessageEvent
import com.rensavik.android.bus.events.ChatAddedMessagesEvent
import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.bus.events.ChatChangedMessageEvent.ChangedPropertyPayload
import com.rensavik.android.bus.events.ChatInboxUnreadCountChangedEvent
import com.rensavik.android.bus.events.ChatNewMessageEvent
import com.rensavik.android.bus.events.ChatRemovedMessagesEvent
import com.rensavik.android.bus.events.ChatSentPhotoEvent
import com.rensavik.android.bus.events.ChatUpdatedMemberEvent
import com.rensavik.android.bus.events.EmailVerificationChangedEvent
import com.rensavik.android.bus.events.InboxAddedConversationsEvent
import com.rensavik.android.bus.events.InboxChangedConversationListEvent
import com.rensavik.android.bus.events.InboxConversationListReachedEndEvent
import com.rensavik.android.bus.events.InboxConversationListRefreshStartEvent
import com.rensavik.android.bus.events.InboxRemovedConversationsEvent
import com.rensavik.android.bus.events.MemberPrivatePhotoAccessStateChangedEvent
import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox
import com.rensavik.android.commons.logClassName
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.models.net.conversation.ConversationLastMessage
import com.rensavik.android.models.net.conversation.ConversationList
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.DeletedMessage
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.MessageState
import com.rensavik.android.models.net.conversation.OutgoingReadReceiptMessage
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.conversation.PermissionResponseMessage
import com.rensavik.android.models.net.conversation.PermissionResponseWrapper
import com.rensavik.android.models.net.conversation.SharePhotoMessage
import com.rensavik.android.models.net.photo.TempPhotoWrapper
import com.rensavik.android.models.net.response.AccountValidationNotification
import com.rensavik.android.models.net.response.FullMemberWrapper.PhotosAccess
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.models.utils.ModelConstants
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.chat.ConversationsRepositoryImpl
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.toUnsignedString
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.UnsupportedEncodingException
import org.apache.commons.lang3.StringEscapeUtils
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.android.service.MqttTraceHandler
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The constructor is private, so instances come only from `getInstance`. By default the repository
 * is the shared `ConversationsRepositoryImpl` object and the client is the API client singleton
 * built from the given context.
 */
class ChatsInteractor private constructor(
    context: Context,
    val conversationsRepository: ConversationsRepository = ConversationsRepositoryImpl,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) {
    /**
     * Read once in `init` from `Settings.Secure.ANDROID_ID`. It is used as the MQTT client id, so
     * the same device reconnects under the same id.
     */
    private val androidId: String
    /**
     * Created lazily by `ensureMqttClient`. It is reset to null only when building or
     * disconnecting the client throws, which makes the next `subscribeMqtt` build a new one.
     */
    private var mqttClient: MqttAndroidClient? = null

    @Volatile
    internal var mqttClientConnectionStatus = MqttConnectionStatus.NONE

    /**
     * Built in `init` with this interactor and the context, and attached to every client that
     * `ensureMqttClient` creates.
     */
    private val mqttClientCallback: MqttCallback
    private val prefs = PrefsDecorator(context)

    /**
     * Holds, for each inbox, the last page number that a network fetch completed.
     * `getConversationList` serves a page from the repository only when the page is below this
     * number. `syncWithMyProfileTotals` replaces the map with zeros so that every page goes back
     * to the network.
     */
    private var conversationsListPagesFetched = hashMapOf(
            Inbox.PRIMARY to 0,
            Inbox.REQUESTS to 0,
            Inbox.ALL to 0
    )

    /**
     * Holds, for each inbox, whether the last network fetch found no more conversations. It is
     * cleared before fetching a first page or a refresh, and it is returned unchanged on cache
     * hits.
     */
    private var isEndOfConversationListReached = hashMapOf(
            Inbox.PRIMARY to false,
            Inbox.REQUESTS to false,
            Inbox.ALL to false
    )

    /**
     * `NONE` and `DISCONNECTED` are the only states from which `ensureMqttIsConnected` starts a
     * connect. `CONNECTING` blocks a second connect attempt while one is in flight.
     */
    enum class MqttConnectionStatus {
        NONE,
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    /**
     * `androidId` and the callback are assigned here because both are non-null vals declared
     * without initializers above.
     */
    init {
        logClassName()
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        mqttClientCallback = ChatsInteractorMqttClientCallback(this, context)
    }

    /**
     * -1 means no count has been set in this process yet. The getter then falls back to the
     * persisted flag.
     */
    private var cachedUnreadCount = -1

    /**
     * Until a real count is known, the getter returns 1 if the persisted has-unread flag is true
     * and 0 otherwise, so a badge can show before any fetch. The setter ignores negative values.
     * It posts `ChatInboxUnreadCountChangedEvent` only when the value actually changes, but it
     * rewrites the preference every time. For example, setting 3 while 3 is cached posts nothing
     * but still stores true.
     */
    var unreadCount: Int
        get() {
            if (cachedUnreadCount == -1) {
                return if (prefs.hasUnreadMessages().getOr(false)) 1 else 0
            }
            return cachedUnreadCount
        }
        set(uc) {
            if (uc < 0) {
                // Ignore invalid input
            } else {
                if (cachedUnreadCount != uc) {
                    cachedUnreadCount = uc
                    RxEventBus.post(ChatInboxUnreadCountChangedEvent(uc, isPrimaryInboxUnread(), isRequestsInboxUnread()))
                }
                // Ensure we update the shared preference values no matter what
                if (uc > 0) {
                    prefs.hasUnreadMessages().put(true)
                } else {
                    prefs.hasUnreadMessages().put(false)
                }
            }
        }

    /**
     * Returns false when there is no session or no totals, so callers need no null checks.
     */
    fun isPrimaryInboxUnread(): Boolean = client.sessionKernel.session?.totals?.primaryInboxUnread ?: false
    /**
     * Writing to the session totals does nothing when there is no session, but the event is still
     * posted with the current total and the requests flag.
     */
    fun setPrimaryInboxUnread(isUnread: Boolean) {
        client.sessionKernel.session?.totals?.primaryInboxUnread = isUnread
        RxEventBus.post(ChatInboxUnreadCountChangedEvent(unreadCount, isUnread, isRequestsInboxUnread()))
    }

    /**
     * Mirrors `isPrimaryInboxUnread` for the requests inbox.
     */
    fun isRequestsInboxUnread(): Boolean = client.sessionKernel.session?.totals?.requestsInboxUnread ?: false
    /**
     * Mirrors `setPrimaryInboxUnread`, keeping the primary flag as it is and posting the new
     * requests flag.
     */
    fun setRequestsInboxUnread(isUnread: Boolean) {
        client.sessionKernel.session?.totals?.requestsInboxUnread = isUnread
        RxEventBus.post(ChatInboxUnreadCountChangedEvent(unreadCount, isPrimaryInboxUnread(), isUnread))
    }

    /**
     * Has no setup work and completes as soon as it is subscribed.
     */
    fun initialize(): Completable = Completable.complete()

    /**
     * Decides between the repository and the network. A page goes to the network when it is
     * negative, when `refresh` is set, or when it has not been fetched yet for this inbox. For
     * example, with two pages fetched for `PRIMARY`, page 1 comes from the repository while pages
     * 2 and 3 go to the network. A cache hit returns a copy of the whole stored inbox list with
     * `firstPosition` 0, whatever the page number.
     */
    fun getConversationList(page: Int, perPage: Int, inbox: Inbox, refresh: Boolean): Single<ConversationListFetchResult> {
        Crashlytics.log(Log.DEBUG, TAG, "ChatsInteractor.getConversationList($page, $perPage, $refresh)")
        // The `!!` holds because both maps are always built with all three `Inbox` keys.
        if (page < 0 || refresh || conversationsListPagesFetched[inbox]!! <= page) {
            return getConversationListSlow(page, perPage, inbox, refresh)
        }

        val conversationList = ConversationList(
                ArrayList(conversationsRepository.conversationList.getConversationsWithWrappersForInbox(inbox)),
                inbox
        )

        return Single.just(ConversationListFetchResult(
                conversationList = conversationList,
                firstPosition = 0,
                isEndOfConversationListReached = isEndOfConversationListReached[inbox]!!
        ))
    }

    /**
     * Before a first page or a refresh, the end flag is cleared and
     * `InboxConversationListRefreshStartEvent` is posted, so listeners can reset their state
     * before any results arrive.
     */
    private fun getConversationListSlow(page: Int, perPage: Int, inbox: Inbox, refresh: Boolean): Single<ConversationListFetchResult> {
        if (page == 1 || refresh) {
            isEndOfConversationListReached[inbox] = false
            RxEventBus.post(InboxConversationListRefreshStartEvent(inbox))
        }
        return getConversationListSlowInner(page, perPage, refresh, inbox)
                .doOnSubscribe {
                    Crashlytics.log(Log.INFO, TAG, "getConversationListSlow($inbox)")
                }
                .doFinally {
                    Crashlytics.log(Log.INFO, TAG, "getConversationListSlow($inbox) finally")
                }
    }

    /**
     * Fetches one page, filters it, and finishes only when a page comes back with nothing filtered
     * out. Otherwise it fetches the next page and carries the kept conversations forward in
     * `accumulator`. For example, if page 1 returns 20 heads and 2 are disallowed web views, the
     * 18 kept are carried into a request for page 2. If all 20 from page 2 are kept, the 38
     * accumulated heads are stored and reported together.
     */
    private fun getConversationListSlowInner(
            page: Int,
            perPage: Int,
            refresh: Boolean,
            inbox: Inbox,
            accumulator: ConversationList = ConversationList()
    ): Single<ConversationListFetchResult> = client.getConversations(page, perPage, inbox)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { fetchedConversationList ->
                val conversationList = ConversationList(fetchedConversationList, inbox)

                // On later pages, heads already in the repository are dropped before the type
                // filter. On a first page or a refresh, the list is replaced wholesale, so only
                // the type filter applies.
                val filteredConversationList = if (page != 1 && !refresh) {
                    conversationList
                            .filterDuplicateConversations(inbox)
                            .filterAllowedMessageTypes(inbox)
                } else {
                    conversationList.filterAllowedMessageTypes(inbox)
                }

                // Combines the heads kept so far with this page's kept heads, so one result and
                // one set of events cover every page fetched in this chain.
                val accumulatedConversationList = ConversationList(accumulator, filteredConversationList, inbox)

                // Equal sizes mean the filters dropped nothing from this page, which is the
                // condition for stopping. Duplicates dropped on a later page therefore also
                // trigger another fetch.
                when {
                    filteredConversationList.getConversationsForInbox(inbox).size
                            == conversationList.getConversationsForInbox(inbox).size ->
                    {
                        // When appending, `added` is the repository's previous inbox size, which
                        // is where the new rows start. When replacing, `removed` is the number of
                        // rows that were there before.
                        val (added, removed) = if (page != 1 && !refresh) {
                            Pair(first = addToConversationList(accumulatedConversationList, inbox), second = 0)
                        } else {
                            Pair(first = 0, second = replaceConversationList(accumulatedConversationList, inbox))
                        }

                        // Records the page number of the current call. After a chain of recursive
                        // calls, this is the last page actually loaded, not the page first
                        // requested.
                        conversationsListPagesFetched[inbox] = page
                        if (removed >= 1) {
                            // Reports the old rows as removed from position 0 before the added
                            // event, so listeners drop the previous list first.
                            RxEventBus.post(InboxRemovedConversationsEvent(inbox, 0, removed))
                        }
                        // The count covers every head accumulated in the chain. It is posted as
                        // starting at `added`, which is the old size when appending and 0 when
                        // replacing.
                        val addedCount = accumulatedConversationList.getConversationsForInbox(inbox).size
                        if (addedCount >= 1) {
                            RxEventBus.post(InboxAddedConversationsEvent(inbox, added, addedCount))
                        }
                        // The end is flagged only when the whole chain accumulated no heads.
                        isEndOfConversationListReached[inbox] = addedCount == 0
                        if (isEndOfConversationListReached[inbox]!!) {
                            RxEventBus.post(InboxConversationListReachedEndEvent(inbox))
                        }

                        // `firstPosition` lets the caller insert the returned heads at the right
                        // place in a list it already shows.
                        Single.just(ConversationListFetchResult(
                                conversationList = ConversationList(accumulatedConversationList, inbox),
                                firstPosition = added,
                                removedCount = removed,
                                isEndOfConversationListReached = isEndOfConversationListReached[inbox]!!
                        ))
                    }

                    else -> {
                        // Recursive calls pass `refresh = false` with a page above 1. The chain
                        // therefore dedupes against the repository, and it finishes through the
                        // append branch.
                        getConversationListSlowInner(
                                page = page + 1, perPage = perPage, refresh = false,
                                accumulator = accumulatedConversationList, inbox = inbox
                        )
                    }
                }
            }

    /**
     * A member's details are changed only when they have no sending-disabled reason, or the same
     * reason as the notification, so an unrelated reason is left alone. The account-wide event is
     * posted even when no member matched.
     */
    internal fun updateMembersValidationState(msg: AccountValidationNotification) {
        for (member in conversationsRepository.getConversationMembers()) {
            conversationsRepository.getConversationDetails(member.id)?.apply {
                if (sendingDisabledReason == null || sendingDisabledReason == msg.sendingDisabledReason) {
                    isSendingDisabled = msg.sendingDisabled
                }
            }
        }
        RxEventBus.post(EmailVerificationChangedEvent(msg.sendingDisabled, msg.sendingDisabledReason))
    }

    /**
     * The work is queued onto the main thread, the same thread where other repository changes
     * happen after `observeOn`. Each value the repository returns is converted to `Int` and posted
     * as the position of a row whose message state changed.
     */
    internal fun setLastReadAtInConversation(id: Long, readAt: ZonedDateTime) {
        AndroidSchedulers.mainThread().scheduleDirect {
            val ids = conversationsRepository.setLastReadAtInConversation(id, readAt)

            Crashlytics.log(
                    Log.INFO,
                    TAG,
                    "Setting last read at message in conversation with $id to $readAt changed ${ids.size} messages"
            )

            for (messageId in ids) {
                RxEventBus.post(ChatChangedMessageEvent(id, messageId.toInt(), ChangedPropertyPayload.MESSAGE_STATE))
            }
        }
    }

    /**
     * Keeps only heads whose profile id is not already in the repository's list. It carries this
     * list's `unreadCount` over to the new list.
     */
    private fun ConversationList.filterDuplicateConversations(inbox: Inbox): ConversationList {
        return ConversationList(
                ArrayList(getConversationsForInbox(inbox)
                        .filterNot { isConversationAlreadyLoaded(it) }
                        .map { ConversationList.ConversationWrapper(it) }),
                inbox,
                unreadCount
        )
    }

    /**
     * Drops a head whose last message type is `web_view`, unless the head's profile is a system
     * profile. The unread count is carried over unchanged.
     */
    private fun ConversationList.filterAllowedMessageTypes(inbox: Inbox): ConversationList {
        val filteredConversations = getConversationsForInbox(inbox).filter { conversation ->
            val hasAllowedType =
                    // Allow only system profiles to receive web views
                    conversation.profile.isSystemProfile || conversation.lastMessage.type != "web_view"
            hasAllowedType
        }
        return ConversationList(
                ArrayList(filteredConversations.map { ConversationList.ConversationWrapper(it) }),
                inbox,
                unreadCount
        )
    }

    /**
     * A conversation counts as loaded when the repository's list already holds one for this
     * profile id.
     */
    private fun isConversationAlreadyLoaded(upstreamConversationHead: ConversationHead): Boolean {
        val conversationId = upstreamConversationHead.profile.id
        val currentConversations = conversationsRepository.conversationList

        return currentConversations.getConversation(conversationId) != null
    }

    @JvmOverloads
    fun getConversation(id: Long, page: Int, perPage: Int, refresh: Boolean = false): Completable {
        Crashlytics.log(Log.DEBUG, TAG, "ChatsInteractor.getConversation($id, $page, $perPage, $refresh)")
        return Completable.create { completableEmitter ->
            val previousConversationItems = conversationsRepository.getConversationItems(id)
            val hasMemberId = conversationsRepository.getConversationMember(id) != null
            val allStale = allConversationsAreStale(page, refresh)
            // The whole cache being stale forces a refetch even if this conversation looks
            // current.
            val forceUpdate = allStale || conversationIsStale(id, previousConversationItems)
            if (page != 1 || refresh || forceUpdate || !hasMemberId) {
                // When the whole cache has expired, it is cleared and its timestamp reset before
                // the fetch. Otherwise the next first-page call would find it stale again.
                if (allStale) {
                    Crashlytics.log(Log.INFO, TAG, "Evicting expired chat cache")
                    conversationsRepository.lastUpdatedAt = null
                    conversationsRepository.evictCache()
                }
                // Passing `refresh || forceUpdate` makes a stale conversation replace its items
                // instead of appending to them.
                getConversationSlow(id, completableEmitter, page, perPage, refresh || forceUpdate)
            } else {
                completableEmitter.onComplete()
            }
        }
    }

    /**
     * The `!!` requires the repository to already hold a pagination entry for `id`. A first page
     * or a refresh clears the `previous` cursor, so the request starts from the newest messages.
     * Setting the subscription as the emitter's disposable means disposing the `Completable` also
     * cancels the request.
     */
    fun getConversationSlow(id: Long, completableEmitter: CompletableEmitter, page: Int, perPage: Int, refresh: Boolean) {
        if (refresh || page == 1) {
            conversationsRepository.getConversationPagination(id)!!.previous = null
        }

        completableEmitter.setDisposable(client.getFullConversation(
                id,
                conversationsRepository.getConversationPagination(id)!!.previous,
                perPage
        )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    Crashlytics.log(Log.DEBUG, TAG, "Fetching conversation $id")
                }
                .doFinally {
                    Crashlytics.log(Log.DEBUG, TAG, "Finished fetching conversation $id")
                }
                .subscribeBy(
                        onError = {
                            Crashlytics.logException(it)
                            completableEmitter.onError(it)
                        },
                        onSuccess = { conversationMessages ->
                            onConversationLoadSuccess(id, conversationMessages, page, perPage, refresh)
                            completableEmitter.onComplete()
                        }
                ))
    }

    /**
     * Fetches the full profile of the message's sender. The profile itself is discarded here, so
     * the `Completable` only reports whether the request succeeded.
     */
    fun fetchProfileForward(id: Long, messageItem: ConversationsRepository.ConversationItem.MessageItem): Completable =
            Completable.create { completableEmitter ->
                Crashlytics.log(Log.DEBUG, TAG, "ChatsInteractor.fetchProfileForward($id, $messageItem)")
                completableEmitter.setDisposable(client.getFullMember(messageItem.message.senderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = { error ->
                                    completableEmitter.onError(error)
                                },
                                onSuccess = {
                                    completableEmitter.onComplete()
                                }
                        ))
            }

    /**
     * Stores the next cursor from the server. A response shorter than `perPage` marks the end:
     * with `perPage` 20, a response of 12 messages means no older page exists.
     */
    private fun onConversationLoadSuccess(id: Long, conversationMessages: ConversationMessages, page: Int, perPage: Int, refresh: Boolean) {
        val pagination = conversationsRepository.getConversationPagination(id)!!
        pagination.previous = conversationMessages.pagination.previous
        pagination.hasReachedEnd = conversationMessages.messages.size < perPage

        // When appending, the repository's last item is passed in so clustering and date
        // separators carry on across the page boundary. If that already shown item changed state,
        // its row is refreshed at `lastIndex`, before the new items are appended.
        val (insertionPosition, addedCount) = if (page != 1 && !refresh) {
            // Add messages
            val (messageItems, updatePayload) = withAddedClientTransformations(
                    conversationMessages = conversationMessages,
                    pagination = pagination,
                    previousConversationItem = conversationsRepository.getConversationItems(id).lastOrNull()
            )

            if (updatePayload != null) {
                RxEventBus.post(ChatChangedMessageEvent(id, conversationsRepository.getConversationItems(id).lastIndex, updatePayload))
            }

            // The repository returns the position where the appended items start. That position is
            // used for `ChatAddedMessagesEvent` below.
            Pair(first = conversationsRepository.appendConversationItems(id, messageItems), second = messageItems.size)
        } else {
            // Completely replace our current messages
            val (messages) = withAddedClientTransformations(conversationMessages, pagination)
            // Replacing returns the number of old items, which are reported as removed from
            // position 0 before the new ones are reported as added.
            val removed = conversationsRepository.replaceAllConversationItems(id, messages)

            if (removed >= 1) {
                RxEventBus.post(ChatRemovedMessagesEvent(id, 0, removed))
            }

            Pair(first = 0, second = messages.size)
        }

        // The member and the conversation's sending flags are stored on every successful load,
        // including appended pages. `ChatUpdatedMemberEvent` is posted whether or not messages
        // were added.
        conversationsRepository.storeConversationMember(conversationMessages.member, refresh)
        conversationsRepository.storeConversationDetails(id, ConversationMessages.ConversationDetails(
                conversationMessages.isSendingDisabled, conversationMessages.sendingDisabledReason, conversationMessages.isPossibleSpammer))
        RxEventBus.post(ChatUpdatedMemberEvent(id, conversationMessages.member))
        if (addedCount >= 1) {
            RxEventBus.post(ChatAddedMessagesEvent(id, insertionPosition, addedCount))
        }
    }

    /**
     * Sorts messages newest first and walks toward older ones, so `previousMessageItem` is always
     * the newer neighbor. A day change inserts a date separator carrying the newer message's date,
     * and clustering is then skipped for that pair. Inside a cluster, FIRST marks the oldest
     * message and LAST the newest. For example, if three messages one minute apart start with the
     * newest SINGLE, the walk leaves them LAST, MIDDLE and FIRST. The payload is non-null only
     * when the repository's existing last item was changed.
     */
    private fun withAddedClientTransformations(
            conversationMessages: ConversationMessages,
            pagination: ConversationMessages.Pagination,
            previousConversationItem: ConversationsRepository.ConversationItem? = null
    ): Pair<List<ConversationsRepository.ConversationItem>, ChangedPropertyPayload?> {
        var updatePayload: ChangedPropertyPayload? = null
        val conversationItems = mutableListOf<ConversationsRepository.ConversationItem>()

        var previousMessageItem = previousConversationItem
        for (messageWrapper in conversationMessages.messages.sortedByDescending { it.message.dateCreated }) {
            val currentMessageItem = ConversationsRepository.ConversationItem.MessageItem(messageWrapper.message)

            // `ChatMessage` contents go through `processEmojis` before they are stored.
            if (currentMessageItem.message is ChatMessage) {
                (currentMessageItem.message as ChatMessage).processEmojis()
            }

            when {
                itemsAreInDifferentDays(previousMessageItem, currentMessageItem) -> {
                    // The cast holds because `itemsAreInDifferentDays` returns true only when both
                    // items are `MessageItem`s.
                    val previous = previousMessageItem as ConversationsRepository.ConversationItem.MessageItem
                    // Clustering state does not apply to date separators
                    conversationItems.add(ConversationsRepository.ConversationItem.DateSeparatorItem(previous.message.dateCreated!!))
                }

                itemsAreInCluster(previousMessageItem, currentMessageItem) -> {
                    val previous = previousMessageItem as ConversationsRepository.ConversationItem.MessageItem

                    val previousClusterState = previous.message.messageClusteringState
                    previous.message.messageClusteringState = when (previousClusterState) {
                        MessageClusteringState.SINGLE -> {
                            // The identity check singles out the item that was already in the
                            // repository and may already be on screen. Items built in this batch
                            // are not shown yet, so they need no change event.
                            if (previousMessageItem === previousConversationItem) {
                                updatePayload = ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE
                            }
                            MessageClusteringState.LAST_IN_CLUSTER
                        }
                        MessageClusteringState.FIRST_IN_CLUSTER -> {
                            if (previousMessageItem === previousConversationItem) {
                                updatePayload = ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE
                            }
                            MessageClusteringState.MIDDLE_IN_CLUSTER
                        }
                        else -> previous.message.messageClusteringState
                    }
                    // The older message starts as FIRST. If the next, older message also joins the
                    // cluster, it becomes MIDDLE.
                    currentMessageItem.message.messageClusteringState = MessageClusteringState.FIRST_IN_CLUSTER
                }
            }
            conversationItems.add(currentMessageItem)
            previousMessageItem = currentMessageItem
        }

        // Once the oldest page has been loaded, a final separator is added after the oldest
        // message, so the earliest day also gets a header.
        if (pagination.hasReachedEnd) {
            val previous = previousMessageItem as? ConversationsRepository.ConversationItem.MessageItem
            previous?.let {
                conversationItems.add(ConversationsRepository.ConversationItem.DateSeparatorItem(it.message.dateCreated!!))
            }
        }

        return Pair(conversationItems, updatePayload)
    }

    /**
     * Compares the calendar dates of the two `dateCreated` values, each in its own zone. It
     * returns false for a null first item or for anything other than two messages. The `!!`
     * requires both messages to have a creation date.
     */
    fun itemsAreInDifferentDays(item1: ConversationsRepository.ConversationItem?, item2: ConversationsRepository.ConversationItem): Boolean {
        val areInDifferentDays = { first: ConversationsRepository.ConversationItem.MessageItem,
                                   second: ConversationsRepository.ConversationItem.MessageItem ->
            first.message.dateCreated!!.toLocalDate() != second.message.dateCreated!!.toLocalDate()
        }
        return when {
            item1 == null -> false
            item1 is ConversationsRepository.ConversationItem.MessageItem && item2 is ConversationsRepository.ConversationItem.MessageItem ->
                areInDifferentDays(item1, item2)
            else -> false
        }
    }

    /**
     * Two messages cluster only when they are both messages, have the same `recipientId` (so in a
     * two-member conversation the same side sent both), both report `isOnline()`, and were created
     * less than 3 whole minutes apart in either order. For example, 10:00:00 and 10:02:59 are 2
     * minutes apart by `MINUTES.between` and cluster, while 10:00 and 10:03 do not.
     */
    fun itemsAreInCluster(item1: ConversationsRepository.ConversationItem?, item2: ConversationsRepository.ConversationItem): Boolean {
        val areInCluster = { first: ConversationsRepository.ConversationItem.MessageItem,
                             second: ConversationsRepository.ConversationItem.MessageItem ->
            Math.abs(ChronoUnit.MINUTES.between(first.message.dateCreated, second.message.dateCreated)) < CLUSTERING_TIME_DIFFERENCE
        }
        return when {
            item1 == null || item1 !is ConversationsRepository.ConversationItem.MessageItem ||
                    item2 !is ConversationsRepository.ConversationItem.MessageItem ||
                    item1.message.recipientId != item2.message.recipientId -> false
            item1.isOnline() && item2.isOnline() ->
                areInCluster(item1, item2)
            else -> false
        }
    }

    /**
     * Only a first page without `refresh` can find the cache stale. A null timestamp counts as
     * fresh. For example, if the cache was updated at 09:00 UTC, it is stale from 11:00 plus any
     * fraction onward.
     */
    private fun allConversationsAreStale(page: Int, refresh: Boolean): Boolean {
        if (page != 1 || refresh) {
            return false
        }

        val lastUpdatedAt = conversationsRepository.lastUpdatedAt
        val nowUTC = ZonedDateTime.now(ZoneOffset.UTC)

        lastUpdatedAt?.let {
            Crashlytics.log(
                    Log.DEBUG,
                    TAG, "Checking chat cache expiration: " +
                    "$lastUpdatedAt, now is $nowUTC"
            )
            return lastUpdatedAt.plusHours(CHAT_CACHE_EXPIRATION_IN_HOURS).isBefore(nowUTC)
        }
        return false
    }

    /**
     * Items are stored newest first, so the first `MessageItem` is the newest cached message. The
     * conversation is stale when that message is older than the last message recorded in the
     * conversation list. It is never stale when the conversation is missing from the list or when
     * either date is missing.
     */
    private fun conversationIsStale(memberId: Long, conversationItems: List<ConversationsRepository.ConversationItem>): Boolean {
        val listWrapper = conversationsRepository.conversationList.getConversation(memberId)
        listWrapper?.let { c ->
            val newestMessage = (conversationItems.find { it is ConversationsRepository.ConversationItem.MessageItem } as? ConversationsRepository.ConversationItem.MessageItem)?.message
            if (c.lastMessage != null && newestMessage != null) {
                return (newestMessage).dateCreated!!.isBefore(c.lastMessage.dateCreated)
            }
            return false
        }
        return false
    }

    /**
     * Returns the inbox's previous size as the removed count. The interactor's `unreadCount` is
     * set from the repository, which also updates the preference and may post an event.
     */
    private fun replaceConversationList(conversationList: ConversationList, inbox: Inbox): Int {
        val newPoll = conversationsRepository.conversationList
        val removed = newPoll.getConversationsForInbox(inbox).size
        newPoll.clearInbox(inbox)
        newPoll.addConversations(ArrayList(conversationList.getConversationsWithWrappersForInbox(inbox)), inbox)
        newPoll.unreadCount = conversationList.unreadCount
        unreadCount = conversationsRepository.conversationList.unreadCount
        return removed
    }

    /**
     * The size is read before adding, so the return value is the position where the new heads
     * start. For example, 25 existing heads means the appended ones start at 25.
     */
    private fun addToConversationList(conversationList: ConversationList, inbox: Inbox): Int {
        val added = conversationsRepository.conversationList.getConversationsForInbox(inbox).size
        val newPoll = conversationsRepository.conversationList
        newPoll.addConversations(ArrayList(conversationList.getConversationsWithWrappersForInbox(inbox)), inbox)
        newPoll.unreadCount = conversationList.unreadCount
        unreadCount = conversationsRepository.conversationList.unreadCount
        return added
    }

    /**
     * A conversation holds at most one `ExtraCtaItem`. This check keeps `addReadReceiptsCta` from
     * adding a second.
     */
    private fun hasReadReceiptsCta(memberId: Long): Boolean {
        val conversationItems = conversationsRepository.getConversationItems(memberId)
        return conversationItems.find { it is ConversationsRepository.ConversationItem.ExtraCtaItem } != null
    }

    /**
     * The CTA goes into the sending slot at the front. It is reported as one item added at
     * position 0.
     */
    fun addReadReceiptsCta(otherMemberId: Long) {
        if (!hasReadReceiptsCta(otherMemberId)) {
            conversationsRepository.prependSendingConversationItem(
                otherMemberId,
                ConversationsRepository.ConversationItem.ExtraCtaItem
            )

            Crashlytics.log(Log.INFO, TAG, "prepending sending message at 1 with extra cta at 0")
            RxEventBus.post(ChatAddedMessagesEvent(otherMemberId, 0, 1))
        }
    }

    /**
     * Lets callers of `addMessage` and `sendMessage` pass a strategy object. The default below
     * always answers false.
     */
    interface AddMessageDelegate {

        @Deprecated("unused")
        fun shouldAddExtraCta(message: Message<*>, repository: ConversationsRepository): Boolean
    }

    object DefaultAddMessageDelegate : AddMessageDelegate {

        override fun shouldAddExtraCta(message: Message<*>, repository: ConversationsRepository): Boolean {
            return false
        }
    }

    /**
     * The message is matched to an existing row when it has a `realId` the repository already
     * holds together with its `clientRef`. That row is updated in place without events. Otherwise
     * the message is inserted: online messages go into the online part, after an optional date
     * separator, and other messages go into the sending part at position 0. The conversation-list
     * head is then updated, and `ChatNewMessageEvent` is posted only for messages from the other
     * member.
     */
    internal fun addMessage(message: Message<*>, addMessageDelegate: AddMessageDelegate = DefaultAddMessageDelegate): ConversationsRepository.ConversationItem.MessageItem {
        Log.d("i-cxa", "addMessage that i sent, i think")

        val isOwnMessage = isOwn(message)
        val otherMemberId = getOtherMemberId(message)
        val currentMessageItem = ConversationsRepository.ConversationItem.MessageItem(message)

        if (message.realId != null && conversationsRepository.doesMessageExist(otherMemberId, message.realId!!, message.clientRef)) {
            // The `!!` relies on the repository having matched a `clientRef`, so the existing row
            // is updated by that reference.
            conversationsRepository.updateMessageWithClientRef(otherMemberId, message.clientRef!!, message)
            return currentMessageItem
        }

        val conversationItemsCount = conversationsRepository.getConversationItemsCount(otherMemberId)
        // A null count, meaning the repository holds no such conversation, is treated as not being
        // the first item.
        val isFirstItemToBeAdded = if (conversationItemsCount != null && conversationItemsCount == 0) {
            true
        } else {
            false
        }

        val newestOnlineConversationItem =
            conversationsRepository.getNewestOnlineConversationItem(otherMemberId)
        // Because `&&` binds tighter than `||`, a separator is added either when the newest online
        // item is on a different day, or when the conversation is empty.
        var addedDateSeparator: Boolean =
            // Do we need to add a date separator?
            if (newestOnlineConversationItem != null && itemsAreInDifferentDays(currentMessageItem, newestOnlineConversationItem) || isFirstItemToBeAdded) {
                Crashlytics.log(Log.INFO, TAG, "adding day separator")

                // The position posted for the separator is the repository's returned position plus
                // one.
                val insertionPosition = conversationsRepository.prependOnlineConversationItem(
                        otherMemberId,
                        ConversationsRepository.ConversationItem.DateSeparatorItem(currentMessageItem.message.dateCreated!!)
                ) + 1

                Crashlytics.log(Log.INFO, TAG, "day separator will be added at position $insertionPosition")
                RxEventBus.post(ChatAddedMessageEvent(otherMemberId, insertionPosition))
                true
            } else {
                false
            }

        if (message.isOnline()) {
            val insertionPosition = conversationsRepository.prependOnlineConversationItem(otherMemberId, currentMessageItem)

            Crashlytics.log(Log.INFO, TAG, "prepended online message at $insertionPosition")
            RxEventBus.post(ChatAddedMessageEvent(otherMemberId, insertionPosition))

            // A date separator was just placed between the two messages, so they are not
            // clustered.
            if (!addedDateSeparator) {
                expandPossibleMessagesCluster(newestOnlineConversationItem, currentMessageItem, otherMemberId)
            }

        } else {
            conversationsRepository.prependSendingConversationItem(otherMemberId, currentMessageItem)

            Crashlytics.log(Log.INFO, TAG, "prepending sending message at 0")
            RxEventBus.post(ChatAddedMessageEvent(otherMemberId, 0))
        }

        if (!isOwnMessage) {
            RxEventBus.post(ChatNewMessageEvent(otherMemberId, message))
        }

        addMessageToConversationList(message, otherMemberId, isOwnMessage)

        return currentMessageItem
    }

    /**
     * Public wrapper so callers outside this class can check ownership.
     */
    fun isMessageOwn(message: Message<*>): Boolean {
        return isOwn(message)
    }

    /**
     * The `!!` requires a live session. Calling this without one throws.
     */
    private fun isOwn(message: Message<*>): Boolean {
        val session = client.sessionKernel.session!!
        return message.senderId == session.profile.id
    }

    /**
     * In a two-member conversation, the other party is the recipient of your own messages and the
     * sender of theirs. The result is the key for that conversation in the repository.
     */
    private fun getOtherMemberId(message: Message<*>): Long {
        return if (isOwn(message)) {
            message.recipientId
        } else {
            message.senderId
        }
    }

    /**
     * Changes the clustering state for previous adjacent online message
     */
    internal fun expandPossibleMessagesCluster(
            previousOnlineMessage: ConversationsRepository.ConversationItem?,
            messageItem: ConversationsRepository.ConversationItem.MessageItem, otherMemberId: Long
    ): Boolean {
        // Gives up without changes when there is no previous message, the messages fall on
        // different days, or they are not in the same cluster. The return value says whether
        // clustering was applied.
        if (previousOnlineMessage == null || previousOnlineMessage !is ConversationsRepository.ConversationItem.MessageItem
                || itemsAreInDifferentDays(messageItem, previousOnlineMessage) ||
                !itemsAreInCluster(messageItem, previousOnlineMessage)) {
            return false
        }

        // The new message becomes the newest in the cluster, so the previous newest moves inward.
        // SINGLE becomes FIRST, LAST becomes MIDDLE, and any other state is kept.
        previousOnlineMessage.message.messageClusteringState = previousOnlineMessage.message.messageClusteringState.let {
            when (it) {
                MessageClusteringState.SINGLE -> MessageClusteringState.FIRST_IN_CLUSTER
                MessageClusteringState.LAST_IN_CLUSTER -> MessageClusteringState.MIDDLE_IN_CLUSTER
                else -> previousOnlineMessage.message.messageClusteringState
            }
        }

        messageItem.message.messageClusteringState = MessageClusteringState.LAST_IN_CLUSTER

        // Searches from the newest end, where the previous online message lies. Both change events
        // below are posted for that same position.
        val previousPosition = conversationsRepository.findConversationItemPosition(
                otherMemberId,
                previousOnlineMessage,
                ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST
        )

        Crashlytics.log(Log.INFO, TAG, "changed previous message in same cluster at $previousPosition")

        RxEventBus.post(ChatChangedMessageEvent(
                otherMemberId,
                previousPosition,
                ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)
        )

        RxEventBus.post(ChatChangedMessageEvent(
                otherMemberId,
                previousPosition,
                ChangedPropertyPayload.MESSAGE_STATE
        ))
        return true
    }

    /**
     * The conversation is captured now and looked up again on completion in case it was added
     * meanwhile. On completion its unread count is taken off the total, floored at 0, and then
     * zeroed. For example, a total of 5 minus 2 gives 3. `cache()` makes every subscriber share
     * one request. Nothing is sent until the first subscription.
     */
    fun readConversation(memberId: Long): Completable {
        val conversation = conversationsRepository.conversationList.getConversation(memberId)
        return client.markAsRead(memberId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    (conversation ?: conversationsRepository.conversationList.getConversation(memberId))?.let {
                        unreadCount = maxOf(0, unreadCount - it.unreadCount)
                        it.unreadCount = 0
                    }
                    RxEventBus.post(InboxChangedConversationListEvent(Inbox.ALL))
                }
                .cache()
    }

    /**
     * Sends a read receipt for one message but clears the unread count of the whole conversation,
     * in the same way as `readConversation`.
     */
    fun readMessage(memberId: Long, messageId: String, messageClientRef: String): Completable {
        val unreadItem = conversationsRepository.conversationList.getConversation(memberId)
        return client.sendReadReceiptMessage(OutgoingReadReceiptMessage(memberId, messageId, messageClientRef))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    (unreadItem ?: conversationsRepository.conversationList.getConversation(memberId))?.let {
                        unreadCount = maxOf(0, unreadCount - it.unreadCount)
                        it.unreadCount = 0
                    }
                    RxEventBus.post(InboxChangedConversationListEvent(Inbox.ALL))
                }
                .cache()
    }

    /**
     * Returns true only when a profile exists in the conversation list with a verification level
     * above 0.
     */
    fun getMemberVerificationLevel(otherMemberId: Long): Boolean {
        val member = conversationsRepository.conversationList.getConversation(otherMemberId)?.profile
        return member?.verificationLevel?.let { it > 0 } ?: false
    }

    /**
     * If the conversation exists, its last message is replaced and both unread counters rise by
     * one for incoming messages. The inbox is then re-sorted and announced. Otherwise the member's
     * profile is fetched and the conversation added at position 0. If another call added it during
     * the fetch, this method recurses so it takes the update path instead of adding a duplicate.
     */
    private fun addMessageToConversationList(message: Message<*>, otherMemberId: Long, own: Boolean) {
        val conversation = conversationsRepository.conversationList.getConversation(otherMemberId)
        if (conversation != null) {
            // Update existing conversation
            conversation.apply {
                lastMessage = ConversationLastMessage(message)
                if (!own) {
                    // increment locally
                    unreadCount += 1
                    // increment internally also
                    this@ChatsInteractor.unreadCount += 1
                }
            }
            conversationsRepository.conversationList.getInboxWithConversation(otherMemberId)?.apply {
                updateConversationList(this)
            }
        } else {
            // Get member profile deteails and add conversation
            client.getFullMember(otherMemberId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                Crashlytics.logException(it)
                            },
                            onSuccess = { wrapper ->
                                if (conversationsRepository.conversationList.getConversation(otherMemberId) == null) {
                                    val newConversation = ConversationList.ConversationWrapper(
                                            wrapper.member,
                                            ConversationLastMessage(message)
                                    )
                                    if (own) {
                                        newConversation.conversation.unreadCount = 0
                                    } else {
                                        newConversation.conversation.unreadCount = 1
                                        unreadCount += 1
                                    }
                                    conversationsRepository.conversationList.addConversation(newConversation, null, 0)
                                    conversationsRepository.conversationList.getInboxWithConversation(otherMemberId)?.apply {
                                        updateConversationList(this)
                                    }
                                } else {
                                    addMessageToConversationList(message, otherMemberId, own)
                                }
                            })
        }
    }

    /**
     * `sortInbox` takes no inbox argument, but the event names the inbox that was passed in.
     */
    private fun updateConversationList(inbox: Inbox) {
        conversationsRepository.conversationList.sortInbox()
        RxEventBus.post(InboxChangedConversationListEvent(inbox))
    }

    /**
     * Local state changes only after the server confirms. The optional inbox only limits which
     * local conversations are marked read, while the total is always set to 0 and the event is
     * posted for `Inbox.ALL`. Errors are only logged. The returned `Disposable` lets callers
     * cancel the request.
     */
    fun markAllAsRead(inbox: Inbox? = null): Disposable {
        return client.markAllAsRead()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Crashlytics.logException(it)
                        },
                        onComplete = {
                            conversationsRepository.conversationList.markAllAsRead(inbox)
                            unreadCount = 0
                            RxEventBus.post(InboxChangedConversationListEvent(Inbox.ALL))
                        })
    }

    /**
     * Sends the request and makes no local change. Errors are only logged.
     */
    fun markInboxAsSeen(inbox: Inbox): Disposable {
        return client.markInboxAsSeen(inbox)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Crashlytics.logException(it)
                        },
                        onComplete = {
                        })
    }

    /**
     * In MQTT topic filters, `+` matches exactly one topic level. These filters therefore cover
     * each feed, each session subtopic and each chat under the profile, plus the session topic
     * itself.
     */
    private fun mqttTopics(profileId: String) = listOf(
            "user/$profileId/feed/+",
            "user/$profileId/session",
            "user/$profileId/session/+",
            "user/$profileId/chat/+"
    )

    /**
     * Does nothing without a session. When resuming, the client's resources are registered again
     * against the application context.
     */
    private fun subscribeMqtt(context: Context, isResuming: Boolean) {
        if (client.isSessionAvailable) {
            val session = client.sessionKernel.session
            val profileId = session!!.profile.id.toUnsignedString()
            ensureMqttClient(context)
            mqttClient?.also { mqttClient ->
                ensureMqttIsConnected(mqttClient, profileId, session.accessToken)
                if (isResuming) {
                    mqttClient.registerResources(context.applicationContext)
                }
            }
        }
    }

    /**
     * Builds a client only if none exists, using `PUBSUB_HOST` and `androidId`, and forwards the
     * client's trace output to Crashlytics. If construction throws `MqttException`, the field
     * stays null and `subscribeMqtt` skips connecting until a later call succeeds.
     */
    private fun ensureMqttClient(context: Context) {
        mqttClient ?: kotlin.run {
            Crashlytics.log(Log.DEBUG, TAG, "Configuring new MqttClient instance")
            try {
                mqttClient = MqttAndroidClient(
                        context.applicationContext,
                        PUBSUB_HOST,
                        androidId
                ).apply {
                    setCallback(mqttClientCallback)
                    setTraceEnabled(true)
                    setTraceCallback(object : MqttTraceHandler {
                        override fun traceDebug(tag: String?, message: String?) {
                            Crashlytics.log(Log.DEBUG, TAG, "$tag: $message")
                        }

                        override fun traceError(tag: String?, message: String?) {
                            Crashlytics.log(Log.ERROR, TAG, "$tag: $message")
                        }

                        override fun traceException(tag: String?, message: String?, e: Exception?) {
                            Crashlytics.log(Log.ERROR, TAG, "$tag: $message")
                            e?.let {
                                Crashlytics.logException(it)
                            }
                        }
                    })
                }
            } catch (mqttException: MqttException) {
                mqttClient = null
                Crashlytics.logException(mqttException)
                return
            }
        }
    }

    /**
     * A connect starts only from `NONE` or `DISCONNECTED` while the client reports it is not
     * connected. Moving to `CONNECTING` first stops repeated lifecycle calls from starting
     * parallel connects. The options turn on automatic reconnect and a persistent session
     * (`isCleanSession = false`), and set a 20-second keep-alive. The access token is the user
     * name and the profile id the password. Topics are subscribed only after a successful connect.
     * Any failure leaves the status `DISCONNECTED`, so the next foreground or resume retries.
     */
    private fun ensureMqttIsConnected(mqttClient: MqttAndroidClient, profileId: String, accessToken: String) {
        try {
            if (mqttClientConnectionStatus in listOf(
                            MqttConnectionStatus.NONE,
                            MqttConnectionStatus.DISCONNECTED
                    ) && !mqttClient.isConnected) {
                Crashlytics.log(Log.DEBUG, TAG, "Connecting MqttClient instance")
                mqttClientConnectionStatus = MqttConnectionStatus.CONNECTING

                MqttConnectOptions()
                        .apply {
                            isAutomaticReconnect = true
                            isCleanSession = false
                            keepAliveInterval = 20
                            userName = accessToken
                            password = profileId.toCharArray()
                        }
                        .let { mqttConnectOptions ->
                            mqttClient.connect(mqttConnectOptions, null, object : IMqttActionListener {
                                override fun onSuccess(asyncActionToken: IMqttToken?) {
                                    mqttClientConnectionStatus = MqttConnectionStatus.CONNECTED
                                    val mqttTopics = mqttTopics(profileId)
                                    Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onSuccess(token=$asyncActionToken) in connect, subscribing to $mqttTopics")
                                    subscribeMqttTopic(mqttClient, mqttTopics)
                                }

                                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                                    mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                                    Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in connect")
                                    exception?.let {
                                        Crashlytics.logException(exception)
                                    }
                                }
                            })
                        }
            }
        } catch (t: Throwable) {
            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
            Crashlytics.log(Log.INFO, TAG, "Failed to connect to Mqtt")
            Crashlytics.logException(t)
        }
    }

    /**
     * Checks both the tracked status and the client's own state before subscribing. Each topic is
     * subscribed at QoS 1, meaning at least once. Failures are only logged.
     */
    private fun subscribeMqttTopic(mqttClient: MqttAndroidClient, topics: List<String>) {
        try {
            if (mqttClientConnectionStatus != MqttConnectionStatus.CONNECTED || !mqttClient.isConnected) {
                Crashlytics.log(Log.INFO, TAG, "Failed to subscribe to Mqtt topics due to disconnected client")
            } else {
                topics.forEach { topic ->
                    mqttClient.subscribe(topic, 1, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {}

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            Crashlytics.log(Log.INFO, TAG, "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in subscribeMqttTopic")
                            exception?.let {
                                Crashlytics.logException(it)
                            }
                        }
                    })
                }
            }
        } catch (t: Throwable) {
            Crashlytics.log(Log.INFO, TAG, "Failed to subscribe to Mqtt topics due to error")
            Crashlytics.logException(t)
        }
    }

    /**
     * Turns an emoji written as an escaped surrogate pair into its "U+XXXXX" code point notation.
     */
    internal fun encodeEmoji(message: String): String {
        return try {
            val escaped = StringEscapeUtils.escapeEcmaScript(message)
            val codepoint = Character.toCodePoint(
                    Character.toChars(Integer.parseInt(escaped.subSequence(2, 6).toString(), 16))[0],
                    Character.toChars(Integer.parseInt(escaped.subSequence(8, escaped.length).toString(), 16))[0]
            )
            "U+" + Integer.toHexString(codepoint).uppercase()
        } catch (e: UnsupportedEncodingException) {
            message
        }
    }

    /**
     * `doOnSubscribe` runs once on first subscription, on the subscribing thread, because
     * `cache()` subscribes upstream only once. It sets the state to `Sending`, then either inserts
     * the message or refreshes its existing row. Success is handled by
     * `ChatsInteractorSendMessageConsumer`. On failure the state becomes `FailedToSend` with the
     * error, the row is refreshed and analytics records a failed send. `cache()` also keeps later
     * subscribers from sending the message again.
     */
    @JvmOverloads
    fun sendMessage(message: Message<*>, isMessageAdded: Boolean = false, addMessageDelegate : AddMessageDelegate = DefaultAddMessageDelegate): Single<MessageResponse> {
        Crashlytics.log(Log.INFO, TAG, "sending message $message")
        return client.sendMessage(message)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    Crashlytics.log(Log.INFO, TAG, "doOnSubscribe for message $message")
                    message.messageState = MessageState.Sending

                    if (!isMessageAdded) {
                        Crashlytics.log(Log.INFO, TAG, "message was not added yet")
                        addMessage(message, addMessageDelegate)
                    } else {
                        Crashlytics.log(Log.INFO, TAG, "message was already added")
                        // `recipientId` is used as the conversation key, which matches
                        // `getOtherMemberId` for your own messages.
                        conversationsRepository.findConversationItemPosition(message.recipientId, ConversationsRepository.ConversationItem.MessageItem(message), ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST)
                            .apply {
                                RxEventBus.post(ChatChangedMessageEvent(
                                        message.recipientId,
                                        this,
                                        ChangedPropertyPayload.MESSAGE_STATE
                                ))
                            }
                    }
                }
                .doOnSuccess(ChatsInteractorSendMessageConsumer(this, message))
                .doOnError { error ->
                    Crashlytics.log(Log.INFO, TAG, "doOnError for message $message")
                    message.messageState = MessageState.FailedToSend(error)
                    val recipientId = message.recipientId
                    val messagePosition = conversationsRepository.findConversationItemPosition(
                            message.recipientId,
                            ConversationsRepository.ConversationItem.MessageItem(message),
                            ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST
                    )
                    RxEventBus.post(ChatChangedMessageEvent(recipientId, messagePosition, ChangedPropertyPayload.MESSAGE_STATE))
                    AnalyticsManager.messageSent(message, false)
                }
                .cache()
    }

    /**
     * Uploads the photo first and sends the message only after the upload succeeds. The message is
     * inserted when the upload is subscribed, unless `existingMessageItem` shows it is already
     * present, as on a resend. An upload error is wrapped in `PhotoUploadException`, which carries
     * the file so `resendMessage` can upload it again. After a successful upload the message data
     * is filled from the temporary photo and sent through `sendMessage` as already added.
     */
    fun sendPhotoMessage(
            photoFile: File,
            message: SharePhotoMessage,
            existingMessageItem: ConversationsRepository.ConversationItem.MessageItem? = null
    ): Single<MessageResponse> {
        // Only the first component of the upload result is used, which is the `Single` that emits
        // the temporary photo.
        val (photoUpload) = client.uploadPhoto(photoFile)
        return photoUpload
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    message.messageState = MessageState.Uploading(0L, -1L)
                    existingMessageItem ?: addMessage(message)
                }
                .onErrorResumeNext { error: Throwable ->
                    val fileUploadException = PhotoUploadException(photoFile, error)
                    message.messageState = MessageState.FailedToSend(fileUploadException)

                    val messagePosition = conversationsRepository.findConversationItemPosition(
                            message.recipientId,
                            existingMessageItem ?: ConversationsRepository.ConversationItem.MessageItem(message),
                            ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST
                    )

                    // A position of -1 means the row was not found, so no change event is posted.
                    if (messagePosition != -1) {
                        RxEventBus.post(ChatChangedMessageEvent(message.recipientId, messagePosition, ChangedPropertyPayload.MESSAGE_STATE))
                    }

                    AnalyticsManager.messageSent(message, false)
                    Single.error<TempPhotoWrapper>(fileUploadException)
                }
                .flatMap { tempPhotoWrapper ->
                    RxEventBus.post(ChatSentPhotoEvent(message.recipientId, tempPhotoWrapper))
                    val aMessage = message.data!!
                    aMessage.updateFromTempPhoto(tempPhotoWrapper)
                    sendMessage(message, true)
                }
                .cache()
    }

    /**
     * The message gets a new creation time before it is sent again. A failed photo upload repeats
     * the upload using the existing row, and any other error only resends the message. Both paths
     * refresh the message's row when subscribed.
     */
    fun resendMessage(error: Throwable, message: Message<*>): Single<MessageResponse> {
        val dateCreated = ZonedDateTime.now(ZoneOffset.UTC)
        message.dateCreated = dateCreated
        val resendMessageItem = ConversationsRepository.ConversationItem.MessageItem(message)

        val onResendMessageActionStart = { resentMessage: Message<*> ->
            val messagePosition = conversationsRepository.findConversationItemPosition(
                    resentMessage.recipientId,
                    resendMessageItem,
                    ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST
            )
            RxEventBus.post(ChatChangedMessageEvent(resentMessage.recipientId, messagePosition, ChangedPropertyPayload.MESSAGE_STATE))
        }

        return if (error is PhotoUploadException) {
            val photoMessage = message as SharePhotoMessage
            sendPhotoMessage(error.file, photoMessage, resendMessageItem)
                    .doOnSubscribe {
                        onResendMessageActionStart(message)
                    }
        } else {
            sendMessage(message, true)
                    .doOnSubscribe {
                        onResendMessageActionStart(message)
                    }
        }
    }

    /**
     * Only a `DeletedMessage` whose `realId` the repository already holds is applied. It replaces
     * the stored message, and its row is refreshed if the repository reports a position.
     */
    internal fun processMessageUpdate(message: Message<*>) {
        val otherMemberId = getOtherMemberId(message)

        if (conversationsRepository.doesMessageExist(otherMemberId, message.realId ?: "") && message is DeletedMessage) {
            conversationsRepository.updateMessageWithRealId(getOtherMemberId(message), message.realId!!, message)
                .also { messagePosition ->
                    messagePosition?.apply {
                        RxEventBus.post(
                            ChatChangedMessageEvent(
                                getOtherMemberId(message),
                                this.toInt(),
                                ChangedPropertyPayload.MESSAGE_STATE
                            )
                        )
                    }
                }
        }
    }

    /**
     * Your own response to a request sets whether the other member can see your private photos. A
     * response from the other member sets your access to theirs. The `when` has no `else`, so it
     * covers every `PermissionStatus` value. The access state is also pushed through
     * `MemberInteractor` and an event. Rows whose private-photo call-to-action may have changed
     * are then refreshed: after your response, your responses and their requests; after theirs,
     * their responses.
     */
    internal fun processNewPermissionResponseMessage(message: PermissionResponseMessage) {
        val otherMemberId = getOtherMemberId(message)
        conversationsRepository.getConversationMember(otherMemberId)?.let { conversationMember ->
            if (isOwn(message)) {
                conversationMember.hasAccessToMyPrivatePhotos =
                        (message.data!! as PermissionResponseWrapper).permission.state == ModelConstants.PermissionStatus.GRANTED
            } else {
                conversationMember.privatePhotosAccess =
                        (message.data!! as PermissionResponseWrapper).permission.state.let {
                            when (it) {
                                ModelConstants.PermissionStatus.GRANTED -> PhotosAccess.GRANTED
                                ModelConstants.PermissionStatus.REJECTED -> PhotosAccess.REJECTED
                            }
                        }
            }
            RxEventBus.post(ChatUpdatedMemberEvent(otherMemberId, conversationMember))
        }

        val memberInteractor = MemberInteractor(client, otherMemberId, isOwn(message))
        val photosAccess = (message.data!! as PermissionResponseWrapper).permission.state.let {
            when (it) {
                ModelConstants.PermissionStatus.GRANTED -> PhotosAccess.GRANTED
                ModelConstants.PermissionStatus.REJECTED -> PhotosAccess.REJECTED
            }
        }
        memberInteractor.updateMemberPhotoAccessState(photosAccess)

        RxEventBus.post(MemberPrivatePhotoAccessStateChangedEvent(otherMemberId, photosAccess))


        conversationsRepository.getConversationItems(otherMemberId).forEachIndexed { index, item ->
            if (item is ConversationsRepository.ConversationItem.MessageItem) {
                if (isOwn(message)) {
                    if (item.message is PermissionResponseMessage && isOwn(item.message)) {
                        RxEventBus.post(
                                ChatChangedMessageEvent(
                                        otherMemberId,
                                        index,
                                        ChangedPropertyPayload.MESSAGE_PRIVATE_PHOTOS_CTA_AVAILABILITY
                                )
                        )
                    } else if (item.message is PermissionRequestMessage && !isOwn(item.message)) {
                        RxEventBus.post(
                                ChatChangedMessageEvent(
                                        otherMemberId,
                                        index,
                                        ChangedPropertyPayload.MESSAGE_PRIVATE_PHOTOS_CTA_AVAILABILITY
                                )
                        )
                    }
                } else {
                    if (item.message is PermissionResponseMessage && !isOwn(item.message)) {
                        RxEventBus.post(
                                ChatChangedMessageEvent(
                                        otherMemberId,
                                        index,
                                        ChangedPropertyPayload.MESSAGE_PRIVATE_PHOTOS_CTA_AVAILABILITY
                                )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only your own request changes state. It marks your access to the other member's private
     * photos as pending in the stored member, in `MemberInteractor` and through an event.
     */
    internal fun processNewPermissionRequestMessage(message: PermissionRequestMessage) {
        val otherMemberId = getOtherMemberId(message)
        if (isOwn(message)) {
            conversationsRepository.getConversationMember(otherMemberId)?.let { conversationMember ->
                conversationMember.privatePhotosAccess = PhotosAccess.PENDING
                RxEventBus.post(ChatUpdatedMemberEvent(otherMemberId, conversationMember))
            }

            MemberInteractor(client, otherMemberId, isOwn(message))
                .updateMemberPhotoAccessState(PhotosAccess.PENDING)

            RxEventBus.post(MemberPrivatePhotoAccessStateChangedEvent(otherMemberId, PhotosAccess.PENDING))
        }
    }

    /**
     * Removes the conversation locally only after the server deletes it. The result is the
     * conversation's former position, or -1 when no inbox held it. `notifyEvent = false` means no
     * inbox-changed event is posted here.
     */
    fun removeConversation(memberId: Long): Single<Int> {
        return client.deleteConversation(memberId)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle {
                    conversationsRepository.conversationList
                            .getInboxWithConversation(memberId)?.let {
                                removeConversationLocally(memberId, it, false)
                            } ?: -1
                }
                .cache()
    }

    /**
     * Only asks the server. No local row is changed here.
     */
    fun deleteMessage(messageId: String, memberId: Long): Single<MessageResponse> =
            client.deleteMessage(messageId, memberId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .cache()

    /**
     * Connects with resource registration, for an activity resume.
     */
    fun onResume(context: Context) {
        subscribeMqtt(context, true)
    }

    /**
     * Connects without registering resources.
     */
    fun onApplicationForegrounded(context: Context) {
        subscribeMqtt(context, false)
    }

    /**
     * Disconnects the client and, whether the disconnect succeeds or fails, marks it
     * `DISCONNECTED` and unregisters its resources. If `disconnect` throws, the client is dropped
     * and the status set to `NONE`, so the next connect builds a new client.
     */
    fun onApplicationBackgrounded() {
        Crashlytics.log(Log.INFO, TAG, "Disconnecting Mqtt")
        mqttClient?.apply {
            val mqttClient = this
            try {
                disconnect()?.apply {
                    actionCallback = object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                            mqttClient.unregisterResources()
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                            mqttClient.unregisterResources()
                        }
                    }
                }
            } catch (t: Throwable) {
                Crashlytics.log(Log.INFO, TAG, "Disconnecting Mqtt failed!")
                Crashlytics.logException(t)
                this@ChatsInteractor.mqttClient = null
                mqttClientConnectionStatus = MqttConnectionStatus.NONE
            }
        }
    }

    /**
     * Only real totals with a count are used. When the server's count differs from the local one,
     * the fetched-page counters are reset so the next list requests reload from the network. The
     * new count is then applied through the setter.
     */
    fun syncWithMyProfileTotals(totals: Totals) {
        val unreadMessages = totals.unreadMessages
        if (totals.isReal && unreadMessages != null) {
            if (unreadMessages != unreadCount) {
                conversationsListPagesFetched = hashMapOf(
                        Inbox.PRIMARY to 0,
                        Inbox.REQUESTS to 0,
                        Inbox.ALL to 0
                )
                unreadCount = unreadMessages
            }
        }
    }

    /**
     * Releases the conversation's items and always reports them removed from position 0. It then
     * removes the head from the list. The inbox-changed event is posted only when the head was
     * found and `notifyEvent` is true.
     */
    fun removeConversationLocally(memberId: Long, inbox: Inbox? = null, notifyEvent: Boolean = true): Int {
        val removed = conversationsRepository.releaseConversation(memberId)
        RxEventBus.post(ChatRemovedMessagesEvent(memberId, 0, removed))
        val position = conversationsRepository.conversationList.removeConversation(memberId, inbox)
        if (position > -1 && notifyEvent) {
            RxEventBus.post(InboxChangedConversationListEvent(Inbox.ALL))
        }
        return position
    }

    companion object {
        const val TAG = "ChatsInteractor"

        /**
         * In hours. `allConversationsAreStale` adds this to `lastUpdatedAt`.
         */
        private const val CHAT_CACHE_EXPIRATION_IN_HOURS = 2L
        /**
         * In whole minutes. The gap must be strictly smaller than this for two messages to
         * cluster.
         */
        private const val CLUSTERING_TIME_DIFFERENCE = 3L

        private val PUBSUB_HOST = MqttKernel.getPubsubApi()

        /**
         * Guarded by the companion's monitor in `getInstance`.
         */
        private var instance: ChatsInteractor? = null

        /**
         * Creates the interactor on the first call only. Later calls ignore their `context`
         * argument.
         */
        fun getInstance(context: Context): ChatsInteractor = synchronized(this) {
            if (instance == null) {
                instance = ChatsInteractor(context)
            }
            instance!!
        }

        /**
         * `value` is the lowercase name.
         */
        enum class Inbox {
            ALL,
            PRIMARY,
            REQUESTS;

            val value: String
                get() = this.name.lowercase()

            /**
             * An overload of `equals`, not an override of `Any.equals`, so `==` still compares
             * identity. `ALL` matches every inbox in either position.
             */
            fun equals(inbox: Inbox): Boolean =
                    inbox.value == this.value
                            || inbox == ALL || this == ALL

            companion object {
                /**
                 * Null and unknown strings map to `ALL`.
                 */
                fun getInbox(type: String?) : Inbox {
                    return when (type) {
                        "requests" -> REQUESTS
                        "primary" -> PRIMARY
                        "all" -> ALL
                        else -> ALL
                    }
                }
            }
        }
    }
}
