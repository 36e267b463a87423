/*
 * Presents one inbox's conversation list. It pulls pages from the chats interactor as the view's
 * paging observable emits, relays bus events about added, removed and changed conversations to the
 * list observer, and logs chat taps and broadcast ad impressions to analytics. The disposable
 * group built in onCreate holds fetches, deletions and the event bus subscription until onDestroy,
 * while the group built in startInboxPaging holds only the paging subscription until onStop.
 * Loading and end-of-list flags, set from bus events, decide whether the scrolling observable asks
 * for more pages. Counts, item ids and conversation lookups read the repository's current list for
 * this inbox instead of a local copy.
 */
package com.rensavik.android.chat

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.Event
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.advertiserId
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.broadcastId
import com.rensavik.android.analytics.campaignId
import com.rensavik.android.analytics.campaignUrl
import com.rensavik.android.analytics.isBroadcast
import com.rensavik.android.analytics.profileId
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.InboxAddedConversationsEvent
import com.rensavik.android.bus.events.InboxChangedConversationListEvent
import com.rensavik.android.bus.events.InboxConversationListReachedEndEvent
import com.rensavik.android.bus.events.InboxConversationListRefreshStartEvent
import com.rensavik.android.bus.events.InboxLoadingConversationListEvent
import com.rensavik.android.bus.events.InboxRemovedConversationsEvent
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox
import com.rensavik.android.chat.InboxListContract.View.ConversationListObserver
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.core.LifecycleObservingPresenter
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.models.net.conversation.ConversationLastMessage
import com.rensavik.android.models.net.conversation.WebViewData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class InboxListPresenter(
        val inbox: Inbox,
        val router: Router,
        val conversationListObserver: ConversationListObserver,
        val context: Context,
        val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleObservingPresenter<InboxListContract.View>(), InboxListContract.Presenter {

    /**
     * Set when the bus reports that this inbox reached its end, and cleared when it reports a
     * refresh start; while true, the scrolling observable emits neither its initial state nor new
     * offsets.
     */
    private var isEndOfConversationListReached: Boolean = false

    override var hasMadeRequests: Boolean = false

    /**
     * Set to false here only when a fetch fails; otherwise it follows the isLoading value carried
     * by InboxLoadingConversationListEvent for this inbox.
     */
    override var isLoading: Boolean = false

    /**
     * Created in onCreate and disposed in onDestroy; getConversationList, removeConversation and
     * subscribeToEvents do nothing while it is null. A disposed CompositeDisposable disposes
     * anything later added to it, so calls made after onDestroy and before the next onCreate are
     * cancelled at once.
     */
    private var onDestroyCompositeDisposable: CompositeDisposable? = null
    /**
     * Holds only the paging subscription; a new one is made by startInboxPaging whenever the old
     * one is null or disposed.
     */
    private var onStopCompositeDisposable: CompositeDisposable? = null

    /**
     * Keeps subscribeToEvents from subscribing to the bus twice; onDestroy resets it so a later
     * onCreate and onStart subscribe again.
     */
    private var areEventsObserved: Boolean = false

    private var uriRouterService: UriRouterService? = null

    /**
     * The repository's list is the source of truth, so this count grows as fetched pages are
     * merged there, not as the view renders them.
     */
    internal val conversationItemsCount: Int
        get() = client.chatsInteractor.conversationsRepository.conversationList.getConversationsForInbox(inbox).size

    /**
     * True until the first non-empty page arrives, so the view refreshes its empty state once on
     * that first result.
     */
    var initialRefresh = true

    override val scrollingObservableShouldEmitInitialState: Boolean
        get() = !isEndOfConversationListReached

    /**
     * Blocks new page requests while a fetch is running or after the end is reached, so scrolling
     * near the bottom cannot queue duplicate pages.
     */
    override val scrollingObservableShouldEmitNewOffsets: Boolean
        get() = !isEndOfConversationListReached && isNotLoading

    private val isNotLoading: Boolean
        get() = !isLoading

    override val isObservingLifecycleUntilViewDetached: Boolean
        get() = false

    override val itemsCount: Int
        get() {
            val count: Int = conversationItemsCount
            Crashlytics.log(Log.DEBUG, "HornetApp", inbox.value + " InboxListPresenter.itemsCount == " + count)
            return count
        }

    init {
        // The Boolean result is ignored here; the same call is repeated in each lifecycle step and
        // used there as a guard.
        LifecycleBoundPresenter.ensureSessionExists(context, client)
    }

    override fun onViewAttached(view: InboxListContract.View) {
        super.onViewAttached(view)
        // The non-null assertion throws if the session kernel has no session when the view
        // attaches.
        this.uriRouterService = UriRouterService(view.router, context, client.sessionKernel.session!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "InboxListPresenter.onCreate()")

        client.onCreateKernels()
        // A new group is made only when none exists or the last one was disposed, so repeated
        // ON_CREATE events keep a live group instead of replacing it.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)
                && (onDestroyCompositeDisposable?.isDisposed == true || onDestroyCompositeDisposable == null)) {

            onDestroyCompositeDisposable = CompositeDisposable()
        }
    }

    override fun startInboxPaging() {
        // Paging starts only for a visible view and only once per stop cycle; a second call while
        // the group is live does nothing.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)
                && (view?.isVisibleToUser ?: false)
                && (onStopCompositeDisposable?.isDisposed == true || onStopCompositeDisposable == null)) {

            onStopCompositeDisposable = CompositeDisposable()

            observeInboxPaging()
        }
    }

    override fun stopInboxPaging() {
        // Disposing the group cuts the paging subscription; the next startInboxPaging sees it
        // disposed and builds a new one.
        if (onStopCompositeDisposable != null && onStopCompositeDisposable != null && !onStopCompositeDisposable!!.isDisposed) {
            onStopCompositeDisposable?.dispose()
        }
    }

    /**
     * Bound to ON_RESUME: subscribeToEvents runs before paging so loading and end-of-list events
     * are seen from the first page request on.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStart() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "InboxListPresenter.onStart()")

        client.onStartKernels()
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            subscribeToEvents()
            startInboxPaging()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "InboxListPresenter.onStop()")

        stopInboxPaging()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "InboxListPresenter.onDestroy()")

        // Resetting the flag only when a live group is disposed lets the next session subscribe to
        // the bus again.
        if (onDestroyCompositeDisposable != null && onDestroyCompositeDisposable != null && !onDestroyCompositeDisposable!!.isDisposed) {
            onDestroyCompositeDisposable?.dispose()
            areEventsObserved = false
        }
    }


    /**
     * open conversation and analytics logging
     *
     * @param conversation
     */
    override fun openConversation(conversation: ConversationHead) {
        // The when expression yields the analytics event: an ad CTA tap for a broadcast web view
        // message, a chat tap otherwise, or null when no view is attached for a regular chat.
        val event: Event? = when (conversation.lastMessage.type) {
            "web_view" -> {
                // A web view message is marked read here because no chat screen opens for it; the
                // URL is routed instead.
                compositeDisposable += client.chatsInteractor.readConversation(conversation.profile.id).subscribeBy(onError = { Crashlytics.logException(it) })

                val webViewData = conversation.lastMessage.data as? WebViewData
                val url = webViewData?.url
                // A missing data object or URL leaves uri null, so no routing happens and the ad
                // fields below are logged as null.
                val uri = if (webViewData != null && url != null) Uri.parse(url) else null

                if (uri != null) {
                    uriRouterService?.handleUri(uri.toString(), null)
                }

                val profile = conversation.profile
                // Campaign, advertiser and broadcast ids come from the routed URL's query
                // parameters; for example a URL ending in ?campaignId=7 logs campaignId 7 and null
                // for the other two.
                if (profile.isBroadcastProfile && conversation.lastMessage.type == "web_view") {
                    EventIn.Ad.TapOnCTA(
                        "ad_unit" being "inbox_message",
                        campaignId being uri?.getQueryParameter("campaignId"),
                        advertiserId being uri?.getQueryParameter("advertiserId"),
                        broadcastId being uri?.getQueryParameter("broadcastId"),
                        campaignUrl being uri?.toString()
                    )
                }

                else {
                    EventIn.Chats.TapOnChat(
                        profileId being profile.id,
                        isBroadcast being profile.isBroadcastProfile
                    )
                }
            }
            else -> {
                // Copies the view into a local so the null check holds for the chat opening and
                // event below.
                val view = view
                if (view != null) {
                    view.router.openChat(conversation.profile.id)
                    val profile = conversation.profile
                    EventIn.Chats.TapOnChat(
                        profileId being profile.id,
                        isBroadcast being false
                    )
                }
                else {
                    null
                }
            }
        }

        // Nothing is logged when the branch above yields null.
        if (event != null) {
            Analytics.log(event)
        }
    }

    override fun removeConversation(conversation: ConversationHead) {
        // Deletion is skipped entirely when onCreate has not yet created the group.
        if (onDestroyCompositeDisposable != null) {
            // On success the list observer is told to drop one row at the returned position, then
            // the view is told of success; on error only the view's failure callback runs.
            val observable = client.chatsInteractor.removeConversation(conversation.profile.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { position ->
                        // do remove item
                        if (position == null || position != -1) {
                            conversationListObserver.onConversationsRemoved(position, 1)
                        }

                        view?.onConversationDeletionSuccess(conversation)
                    }
                    .doOnError { throwable: Throwable? -> view?.onConversationDeletionFailure(conversation) }
                    .cache()

            // The subscription's own error handler only reports to Crashlytics; the view was
            // already told in doOnError.
            onDestroyCompositeDisposable!!.add(
                    observable.subscribeBy(onError = { Crashlytics.logException(it) }))
        }
    }


    private fun observeInboxPaging() {
        val view = view
        if (view != null && onStopCompositeDisposable != null) {
            // nextPage -1 asks for a refresh from page 1; otherwise the next 1-based page is
            // derived from the stored count by integer division. With perPage 20, 40 stored items
            // give 40 / 20 + 1 = 3, and 45 items also give page 3, so a partly loaded page is
            // asked for again.
            onStopCompositeDisposable!!
                    .add(view.pagingObservable
                            .observeOn(AndroidSchedulers.mainThread())// call getConversationList in UI thread
                            .subscribeBy(
                                    onNext = { nextPage: Int ->
                                        Crashlytics.log(Log.DEBUG, "HornetApp", "InboxListPresenter observed next page: " + nextPage)
                                        // -1 requests a refresh starting from the first page
                                        val refresh = if (nextPage == -1) true else false
                                        val after = (if (refresh) 0 else conversationItemsCount) / view.perPage + 1
                                        getConversationList(after, view.perPage, refresh)
                                    }
                            )
                    )
        }
    }

    internal fun getConversationList(page: Int, perPage: Int, refresh: Boolean) {
        if (onDestroyCompositeDisposable != null) {
            // Each success marks that a request was made, logs ad impressions for broadcast
            // messages in this inbox and may update the empty state; list rows themselves change
            // through the bus events handled in subscribeToEvents.
            val observable = client.chatsInteractor.getConversationList(page, perPage, inbox, refresh)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { fetchResult: ConversationListFetchResult ->
                        hasMadeRequests = true

                        crashLyticsLogGetConversationList(fetchResult)

                        // Every fetched broadcast web view message in this inbox counts as an ad
                        // shown, on each fetch that returns it.
                        for (conversation in fetchResult.conversationList.getConversationsForInbox(inbox)) {
                            val lastMessage = conversation.lastMessage
                            analyticsLogBroadcastMessageReceived(lastMessage, conversation)
                        }

                        // An empty result always refreshes the empty state; a non-empty one does
                        // so only on the first result, when initialRefresh is still true.
                        if (fetchResult.conversationList.conversations.size == 0) {
                            view?.updateEmptyState()
                        }
                        else if (initialRefresh) {
                            initialRefresh = false
                            view?.updateEmptyState()
                        }
                    }
                    .doOnError { throwable ->
                        isLoading = false
                        // The retry lambda repeats the same page, size and refresh flag, so a
                        // failed refresh retries as a refresh.
                        view?.onConversationListLoadFailure(throwable) { getConversationList(page, perPage, refresh) }
                    }

            // Adding to the onDestroy group keeps the fetch alive across onStop, so a page
            // requested just before the screen stops can still finish.
            onDestroyCompositeDisposable!!
                    .add(observable.subscribeBy(
                            onError = { throwable: Throwable -> Crashlytics.logException(throwable) },
                            retry = { getConversationList(page, perPage, refresh) }
                    ))
        }
    }

    private fun analyticsLogBroadcastMessageReceived(lastMessage: ConversationLastMessage, conversation: ConversationHead) {
        // Only broadcast profiles whose last message is a web view produce an ad impression; other
        // messages log nothing.
        if (lastMessage.type == "web_view") {
            val profile = conversation.profile
            if (profile.isBroadcastProfile) {
                val webViewData = lastMessage.data as? WebViewData
                val url = webViewData?.url
                // The URL is parsed only to read its query parameters; any parameter not present
                // is logged as null.
                val uri = if (webViewData != null && url != null) Uri.parse(url) else null

                Analytics.log(EventIn.Ad.Shown(
                    "ad_unit" being "inbox_message",
                    campaignId being uri?.getQueryParameter("campaignId"),
                    advertiserId being uri?.getQueryParameter("advertiserId"),
                    broadcastId being uri?.getQueryParameter("broadcastId")
                ))
            }
        }
    }

    private fun crashLyticsLogGetConversationList(fetchResult: ConversationListFetchResult) {
        // Records fetched count, first position, removed count and the end flag in the Crashlytics
        // log to help trace paging issues.
        Crashlytics.log(Log.DEBUG, "HornetApp", "Fetched "
                + fetchResult.conversationList.getConversationsForInbox(inbox).size + " conversations"
                + ", first = " + fetchResult.firstPosition
                + ", removed = " + fetchResult.removedCount
                + ", reached end = " + fetchResult.isEndOfConversationListReached)
    }

    private fun logGetConversationList(fetchResult: ConversationListFetchResult) {
        Log.d("c..", "Fetched "
                + fetchResult.conversationList.getConversationsForInbox(inbox).size + " conversations"
                + ", first = " + fetchResult.firstPosition
                + ", removed = " + fetchResult.removedCount
                + ", reached end = " + fetchResult.isEndOfConversationListReached)
    }

    override fun markAllAsRead() {
        compositeDisposable += client.chatsInteractor.markAllAsRead()
    }

    private fun hasUnseenDot(): Boolean {
        // Primary and requests inboxes each check their own unread flag; any other inbox counts as
        // unseen when either one is unread.
        return when (inbox) {
            Inbox.PRIMARY -> {
                client.chatsInteractor.isPrimaryInboxUnread()
            }
            Inbox.REQUESTS -> {
                client.chatsInteractor.isRequestsInboxUnread()
            }
            else -> {
                client.chatsInteractor.isPrimaryInboxUnread()
                        || client.chatsInteractor.isRequestsInboxUnread()
            }
        }
    }

    override fun markInboxAsSeen() {
        // The seen request is sent only when an unseen dot would show, so opening an already seen
        // inbox makes no call.
        if (hasUnseenDot()) {
            compositeDisposable += client.chatsInteractor.markInboxAsSeen(inbox)
        }
    }

    override fun openGuysGrid() {
        router.openDiscoverGuys()
    }

    override fun getItemId(position: Int): Long {
        return client.chatsInteractor.conversationsRepository.conversationList.getInboxItemId(
                inbox, position)
    }

    override fun getConversationHead(position: Int): ConversationHead? {
        val conversations = client.chatsInteractor.conversationsRepository.conversationList.getConversationsForInbox(inbox)
        val count = conversations.size
        // Out-of-range positions yield null instead of throwing; with three conversations,
        // position 3 or -1 returns null.
        return if (position < 0 || count <= position) {
            null
        } else conversations[position]
    }

    fun subscribeToEvents() {
        // Guards against a second bus subscription when ON_RESUME fires again in the same create
        // cycle.
        if (areEventsObserved) {
            return
        }
        Crashlytics.log(Log.DEBUG, "HornetApp", "InboxListPresenter.subscribeToEvents()")

        val compositeDisposable = onDestroyCompositeDisposable
        if (compositeDisposable != null) {
            // The flag is set only when a group exists, so a call before onCreate can be retried
            // later.
            areEventsObserved = true

            compositeDisposable.add(RxEventBus.observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = { event: com.rensavik.android.bus.events.Event ->
                                when (event) {
                                    is InboxLoadingConversationListEvent -> {
                                        // Inbox events are matched by reference, so each presenter
                                        // reacts only to events for its own inbox.
                                        if (event.inbox === inbox) {
                                            isLoading = event.isLoading
                                        }
                                    }
                                    is InboxAddedConversationsEvent -> {
                                        if (event.inbox === inbox) {
                                            conversationListObserver.onConversationsAdded(event.position, event.count)
                                        }
                                    }
                                    is InboxRemovedConversationsEvent -> {
                                        if (event.inbox === inbox) {
                                            conversationListObserver.onConversationsRemoved(event.position, event.count)
                                        }
                                    }
                                    is InboxChangedConversationListEvent -> {
                                        // List-changed and tab-reselected events carry no inbox
                                        // check and reach every attached presenter.
                                        conversationListObserver.onConversationListChanged()
                                    }
                                    is InboxConversationListReachedEndEvent -> {
                                        if (event.inbox === inbox) {
                                            isEndOfConversationListReached = true
                                        }
                                    }
                                    is InboxConversationListRefreshStartEvent -> {
                                        if (event.inbox === inbox) {
                                            isEndOfConversationListReached = false
                                        }
                                    }
                                    is NavigationTabReselectedEvent -> {
                                        view?.onNavigationTabReselected(event)
                                    }
                                }
                            }
                    ))
        }
    }
}
