/*
 * Drives a one-to-one chat screen: it loads pages of conversation items through ChatInteractor,
 * maps each item to a row type and binds it to view holders, and turns taps into sends,
 * highlights, private photo access changes and navigation. Lifecycle callbacks frame the work.
 * After a session check, onStart subscribes to the event bus, the sticker list and the view's
 * paging stream inside onStopCompositeDisposable; onStop disposes that container and the next
 * onStart replaces it. Bus events for this member return to the view as adapter notifications,
 * while list contents, member data and access state are read on demand from the interactor.
 * Partial rebinds use ChatChangedMessageEvent payloads so that only the changed parts of a row are
 * redrawn. Location sharing spans several callbacks: the permission, the last known fix, the share
 * screen's result kept in locationToShare, and then the send on the next onResume.
 */
package com.rensavik.android.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn.Chat
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.eventId
import com.rensavik.android.analytics.id
import com.rensavik.android.analytics.placeId
import com.rensavik.android.analytics.profileId
import com.rensavik.android.analytics.quantity
import com.rensavik.android.analytics.storyId
import com.rensavik.android.analytics.unknown
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatAddedMessageEvent
import com.rensavik.android.bus.events.ChatAddedMessagesEvent
import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.bus.events.ChatChangedPrivatePhotosAccessEvent
import com.rensavik.android.bus.events.ChatEvent
import com.rensavik.android.bus.events.ChatLoadingMessagesEvent
import com.rensavik.android.bus.events.ChatMovedInboxEvent
import com.rensavik.android.bus.events.ChatMovedMessagesEvent
import com.rensavik.android.bus.events.ChatNewMessageEvent
import com.rensavik.android.bus.events.ChatRemovedMessagesEvent
import com.rensavik.android.bus.events.ChatSentPhotoEvent
import com.rensavik.android.bus.events.ChatUpdatedMemberEvent
import com.rensavik.android.bus.events.EmailVerificationChangedEvent
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.core.LifecycleObservingPresenter
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.DeletedMessage
import com.rensavik.android.models.net.conversation.EmojiProcessingResult
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.conversation.LocationMessage
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.MessageState
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.conversation.PermissionResponseMessage
import com.rensavik.android.models.net.conversation.ProfileForwardMessage
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.models.net.conversation.SharePhotoMessage
import com.rensavik.android.models.net.conversation.StickerMessage
import com.rensavik.android.models.net.conversation.UnsupportedMessage
import com.rensavik.android.models.net.photo.TempPhotoWrapper
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.utils.ModelConstants
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.presentation.shared.ImagePickerPresenter
import com.rensavik.android.routing.RequestCodes
import com.rensavik.android.routing.adaptLaunchHookToRouter
import com.rensavik.android.routing.openMemberByUsername
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.default
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.presenter.RecentPhotosPresenter.RecentPhotosCache

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign

import java.io.File
import java.util.Random

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Presenter for the conversation with memberId. The client defaults to the shared
 * HornetApiClientImpl instance for the context, and both the session and the chats interactor are
 * taken from it.
 */
class ChatPresenter(
    val memberId: Long,
    val context: Context,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleObservingPresenter<ChatContract.View>(), ChatContract.Presenter {

    /**
     * Created on first access. The own profile id is read with !!, so that first access throws
     * when there is no session or the profile has no id. Every member that goes through
     * chatInteractor (itemsCount, getItemViewType, the bind methods, onStart) therefore depends on
     * a session already being in place.
     */
    private val chatInteractor: ChatInteractor by mainThreadLazy {
        ChatInteractor(
            memberId = memberId,
            profileId = client.sessionKernel.session!!.profile.id!!,
            chatsInteractor = client.chatsInteractor
        )
    }

    /**
     * Used here only to report the member from onReportMemberClick. isOwnProfile is false because
     * the profile belongs to the other side of the chat.
     */
    val memberInteractor: MemberInteractor by mainThreadLazy {
        MemberInteractor(
            client = client,
            memberId = memberId,
            isOwnProfile = false
        )
    }

    /**
     * Source of the sticker list requested on every onStart through fetchStickers.
     */
    private val stickersInteractor = StickersInteractor(client)

    /**
     * Remote configuration read through the lazy delegate. When it is null, readReceiptsEnabled is
     * false and no read receipts premium CTA is ever chosen.
     */
    private val generalConfig: FirebaseRemoteConfigHelper.GeneralConfig? by mainThreadLazy {
        FirebaseRemoteConfigHelper.generalConfig
    }

    /**
     * Holds the result of computeShouldShowReadReceiptsPremiumCta, random roll included, behind
     * the lazy delegate. shouldAddExtraCta and processReadReceiptsPremiumCta therefore read a
     * stored answer and do not roll again on each call.
     */
    private val shouldShowReadReceiptsPremiumCta by mainThreadLazy {
        computeShouldShowReadReceiptsPremiumCta()
    }

    /**
     * Preference wrapper used for the approved possible-spammer list, the recent photos cache and
     * the premium membership screen.
     */
    private val prefs = PrefsDecorator(context)
    /**
     * Holds the subscriptions that must end at onStop: bus events, stickers, paging and
     * mark-as-read. It is a var because RxJava disposes anything added to a disposed
     * CompositeDisposable, so onStart must install a fresh container after each stop.
     */
    private var onStopCompositeDisposable = CompositeDisposable()

    /**
     * Mirrors the last ChatLoadingMessagesEvent for this member. getMessages and
     * scrollingObservableShouldEmitNewOffsets read it so that a second page request cannot start
     * while one is running.
     */
    private var isLoading = false
    /**
     * Snapshot of the recent photos cache. Positions in selectedRecentPhotos and in the recent
     * photo bind index into this list, so it must not be reloaded while a selection is in
     * progress. Null means the next reader loads it again from RecentPhotosCache.
     */
    private var recentSentPhotos: List<TempPhotoWrapper>? = null

    /**
     * Positions in recentSentPhotos that the user has ticked. onToggleRecentSentPhotoSelected
     * toggles each position, so a position is never present twice.
     */
    override val selectedRecentPhotos = mutableListOf<Int>()

    /**
     * Positions at which an extra CTA row has been bound. It is a set, so binding the same row
     * again does not add a duplicate.
     */
    override val premiumRows = hashSetOf<Int>()

    /**
     * Lets the read receipts CTA be considered only once, on the first added-message event that
     * this presenter receives.
     */
    private var checkReadReceiptsOnce = true
    /**
     * True only when all three conditions hold: the remote config flag is on, the session settings
     * enable READ_RECEIPTS, and the account's premium membership is active. A missing config,
     * session or premium record counts as false.
     */
    private val readReceiptsEnabled
        get() = generalConfig?.run {
            readReceipts && client.sessionKernel.session?.settings
                ?.hasFeatureEnabled(SessionData.Session.Settings.Feature.READ_RECEIPTS) == true && client.sessionKernel.session?.account?.premium?.isActive == true
        } ?: false

    /**
     * Item count straight from the interactor. It includes date separators, unread dividers and
     * CTA rows as well as messages.
     */
    override val itemsCount: Int
        get() = chatInteractor.itemsCount

    /**
     * On the first read this loads the cache into recentSentPhotos as a side effect, and later
     * reads return the size of that snapshot. After clearRecentPhotos the next read reloads it.
     */
    override val recentSentPhotosCount: Int
        get() = recentSentPhotos?.size
            ?: RecentPhotosCache.getCache(prefs).values.toList().also {
                recentSentPhotos = it
            }.size

    /**
     * Null means the access state is not known yet. The grant and revoke paths treat null as "do
     * nothing".
     */
    override val hasMemberGotAccessToMyPrivatePhotos: Boolean?
        get() = chatInteractor.hasMemberGotAccessToMyPrivatePhotos

    override val member: ConversationMessages.Member?
        get() = chatInteractor.member

    override val isSendingDisabled: Boolean?
        get() = chatInteractor.isSendingDisabled

    override val isPossibleSpammer: Boolean?
        get() = chatInteractor.isPossibleSpammer

    // The approved list holds member ids separated by ';'
    override val isSpammerApproved: Boolean
        get() = prefs.possibleSpammerApprovedList().getOr("").split(";").contains(memberId.toString())

    override val memberPrivatePhotoAccess: FullMemberWrapper.PhotosAccess?
        get() = chatInteractor.privatePhotosAccess

    /**
     * True when the recent photos cache holds at least one entry; this reads the cache directly,
     * not the recentSentPhotos snapshot.
     */
    override val isAnyRecentPhotoAvailable: Boolean
        get() = RecentPhotosCache.getCacheSize(prefs) >= 1

    /**
     * False whenever the context is not a ChatHubActivity, because the safe cast then yields null.
     */
    override val isBannerAdEnabled: Boolean
        get() = (context as? ChatHubActivity)?.isBannerAdEnabled() == true

    /**
     * The view keeps emitting the initial scroll state only while older pages remain to be loaded.
     */
    override val scrollingObservableShouldEmitInitialState: Boolean
        get() = chatInteractor.hasReachedEndOfChat.not()

    /**
     * New scroll offsets are only wanted while more pages exist and no page load is under way,
     * which matches the guard in getMessages.
     */
    override val scrollingObservableShouldEmitNewOffsets: Boolean
        get() = chatInteractor.hasReachedEndOfChat.not() && isNotLoading

    override val ownEmail: String?
        get() = client.sessionKernel.session?.account?.email

    private val isNotLoading: Boolean
        get() = !isLoading

    /**
     * The message chosen by a long click. highlightMessage and cancelMessageHighlight always set
     * it together with highlightedMessagePosition, so the two stay paired.
     */
    override var highlightedMessage: Message<*>? = null
        private set
    /**
     * Adapter position of highlightedMessage. onItemClick compares it with the tapped position to
     * decide whether a tap clears the highlight.
     */
    private var highlightedMessagePosition: Int? = null

    /**
     * Exists only while a view is attached. Camera, gallery, activity results, permission results
     * and saved state all go through it, and each of these does nothing when it is null.
     */
    private var imagePickerPresenter: ImagePickerPresenter? = null

    /**
     * Built from the attached view's router and the session. onMarkDownLinkClicked,
     * onHornetLinkClick and onChangeEmailClick route through it.
     */
    private var uriRouterService: UriRouterService? = null

    /**
     * Creates the helpers that need the view. The view must implement ImagePickerHostView or the
     * cast throws, and a session must exist because it is read with !!.
     */
    override fun onViewAttached(view: ChatContract.View) {
        super.onViewAttached(view)
        imagePickerPresenter = ImagePickerPresenter(view as ImagePickerHostView, context, client)
        uriRouterService = UriRouterService(
            router = view.router,
            context = context,
            session = client.sessionKernel.session!!
        )
    }

    /**
     * Drops the view-bound helpers before the base class detaches the view, so that later
     * callbacks reach null helpers instead of a stale view.
     */
    override fun onViewDetached() {
        uriRouterService = null
        imagePickerPresenter = null
        super.onViewDetached()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "ChatPresenter.onCreate()")
        client.onCreateKernels()
        // The returned flag is ignored here. onStart and onResume check it again before doing any
        // work.
        LifecycleBoundPresenter.ensureSessionExists(context, client)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "ChatPresenter.onStart()")
        client.onStartKernels()
        // Nothing is subscribed and nothing is marked read while there is no session. This also
        // keeps chatInteractor, which needs the profile id, from being created.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            // After onStop the old container is disposed and would immediately dispose anything
            // added to it, so a new one is made first.
            if (onStopCompositeDisposable.isDisposed) {
                onStopCompositeDisposable = CompositeDisposable()
            }
            // Subscribes to the bus before paging starts, so that loading and added-message events
            // raised by the first page request reach the view and update isLoading.
            observeEvents()
            fetchStickers()
            observeChatPaging()
            // When the interactor reports the cached conversation as expired, the view is asked to
            // reload it from the start.
            if (chatInteractor.hasConversationExpired) {
                view?.refreshChat()
            }
            // Opening or returning to the chat counts as viewing it, so the last-viewed time is
            // updated and the server is told that the chat was read.
            markConversationAsRead()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "ChatPresenter.onStop()")
        // Ends every subscription made in onStart. Requests placed in compositeDisposable, such as
        // sends and page loads, are not touched here.
        if (!onStopCompositeDisposable.isDisposed) {
            onStopCompositeDisposable.dispose()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "ChatPresenter.onDestroy()")
        // The pending share-location result is dropped only when the presenter is destroyed, so a
        // result that arrives while the screen is stopped is still stored for onResume.
        locationObservingDisposable.dispose()
    }

    /**
     * Decides whether an extra CTA row follows a message. This happens only for the user's own
     * message, when the repository counts zero items for the recipient and the read receipts CTA
     * was chosen; a null count gives false.
     */
    override fun shouldAddExtraCta(
        message: Message<out Any?>,
        repository: ConversationsRepository
    ): Boolean {
        if (chatInteractor.isMessageOwn(message)) {
            val itemsCount = repository.getConversationItemsCount(message.recipientId)
            if (itemsCount?.toInt() == 0 && shouldShowReadReceiptsPremiumCta) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same conditions as readReceiptsEnabled except that premium must not be active, and
     * the CTA must also be enabled in config. When these hold, a random roll decides the result.
     */
    private fun computeShouldShowReadReceiptsPremiumCta(): Boolean =
        generalConfig?.run {
            readReceipts && client.sessionKernel.session?.settings
                ?.hasFeatureEnabled(SessionData.Session.Settings.Feature.READ_RECEIPTS) == true && client.sessionKernel.session?.account?.premium?.isActive != true && readReceiptsPremiumCta?.enabled == true
        }?.let {
            generalConfig?.run {
                // nextInt may be negative, but a negative remainder is still 0 only for multiples
                // of the divisor. With diceRoll 10, about one value in ten passes. When diceRoll
                // is absent, 10 is used.
                it && Random().nextInt() % (readReceiptsPremiumCta?.diceRoll ?: 10) == 0
            }
        } ?: false

    /**
     * Runs on the first ChatAddedMessageEvent or ChatAddedMessagesEvent after construction; every
     * later call returns at once, so at most one CTA is added per presenter.
     */
    private fun processReadReceiptsPremiumCta() {
        if (checkReadReceiptsOnce) {
            checkReadReceiptsOnce = false
            if (shouldShowReadReceiptsPremiumCta) {
                chatInteractor.addReadReceiptsCta(memberId)
            }
        }
    }

    private fun observeEvents() {
        // Lets through chat events for this member and all email verification events, since
        // verification state applies to the account as a whole and not to one conversation.
        onStopCompositeDisposable += RxEventBus.observable.filter {
            (it is ChatEvent && it.memberId == memberId) ||
                    it is EmailVerificationChangedEvent
        }.subscribeBy(onNext = {
            when (it) {
                is ChatLoadingMessagesEvent -> {
                    // The view's progress indicator follows this flag, and so does the paging
                    // guard in getMessages.
                    isLoading = it.isLoading

                    if (isLoading) {
                        view?.showProgressIndicator()
                    } else {
                        view?.hideProgressIndicator()
                    }
                }
                is ChatAddedMessageEvent -> {
                    // The CTA check runs before the view is told about the insertion, so the CTA
                    // item can already be in the list when the view refreshes.
                    processReadReceiptsPremiumCta()
                    view?.onMessageAdded(it.position)
                }
                is ChatMovedInboxEvent -> {
                    if (it.memberId == memberId) {
                        view?.onInboxChanged(it.inbox)
                    }
                }
                is ChatAddedMessagesEvent -> {
                    processReadReceiptsPremiumCta()
                    view?.onMessagesAdded(it.position, it.count)
                }
                is ChatRemovedMessagesEvent -> view?.onMessagesRemoved(it.position, it.count)
                is ChatMovedMessagesEvent -> view?.onMessageMoved(it.fromPosition, it.toPosition)
                is ChatChangedMessageEvent -> view?.onMessageUpdated(
                    it.position,
                    it.changedPropertyPayload
                )
                is ChatUpdatedMemberEvent -> {
                    view?.onAccessToPrivatePhotosChange()
                    view?.bindConversationMember(it.member)
                }
                is ChatChangedPrivatePhotosAccessEvent -> {
                    view?.onAccessToPrivatePhotosChange()
                }
                is ChatSentPhotoEvent -> {
                    // Each sent photo is written to the recent photos cache. The recentSentPhotos
                    // snapshot is left as it is until it is cleared.
                    RecentPhotosCache.add(it.tempPhotoWrapper, prefs)
                }
                is ChatNewMessageEvent -> {
                    // An incoming message while the chat is open is treated as read at once.
                    markConversationAsRead()
                }
                is EmailVerificationChangedEvent -> {
                    // Passes the new sending-disabled state straight to the view whatever member
                    // the chat is with.
                    view?.onSendingDisabledStateChange(it.isSendingDisabled)
                }
            }
        })

        onStopCompositeDisposable += RxEventBus.observable.filter {
            it is ChatEvent && it.memberId != memberId
        }.subscribeBy(onNext = {
        })
    }

    /**
     * Appends this member to the ';'-separated list stored in preferences. For example, ";17"
     * becomes ";17;42" for memberId 42. The guard below skips the write when the id is already
     * present, so ids are not repeated.
     */
    override fun addApprovedSpammerId() {
        val list = prefs.possibleSpammerApprovedList().getOr("")
        val newList = "$list;$memberId"
        if (isSpammerApproved != true)
            prefs.possibleSpammerApprovedList().put(newList)
    }

    /**
     * Errors are ignored; the view receives the sticker list only on success.
     */
    private fun fetchStickers() {
        onStopCompositeDisposable += stickersInteractor.getStickers().subscribeBy(onError = {
        }, onSuccess = {
            view?.onStickersLoaded(it)
        })
    }

    /**
     * The paging stream comes from the view, so a view must be attached at onStart or no pages are
     * requested until the next start. Each emitted value is a page offset, with -1 meaning
     * refresh.
     */
    private fun observeChatPaging() {
        view?.run {
            onStopCompositeDisposable += pagingObservable.subscribeBy(onNext = {
                getMessages(it)
            })
        }
    }

    /**
     * Turns an observed offset into a page request. Page numbers start at 1 and are derived from
     * the item count, not from the offset itself.
     */
    private fun getMessages(fromPage: Int) {
        view?.run {

            Crashlytics.log(
                Log.DEBUG,
                "HornetApp",
                "ChatPresenter observed next page: $fromPage"
            )

            // An offset of -1 asks for a refresh starting from the first page
            val refresh = fromPage == -1
            // Integer division gives the next page. With 45 items and perPage 20 this is 45 / 20 +
            // 1 = 3. A refresh always asks for page 1.
            val nextPage = (if (refresh) 0 else itemsCount) / perPage + 1

            // A load is skipped while one is running, and also once the end of the chat is reached
            // unless this is a refresh.
            if (isNotLoading && (!chatInteractor.hasReachedEndOfChat || refresh)) {
                Crashlytics.log(
                    Log.DEBUG,
                    "HornetApp",
                    "ChatPresenter loading next page: $nextPage, items count = ${itemsCount}, refresh = $refresh"
                )
                // Page loads go into compositeDisposable, not onStopCompositeDisposable, so a load
                // that is under way is not ended by onStop.
                compositeDisposable += chatInteractor.getMessages(
                    nextPage,
                    perPage,
                    refresh
                ).subscribeBy({
                }, {
                }, {
                    // On completion the same offset is evaluated again. For a normal page the item
                    // count has grown, so the next page is requested, and this repeats until the
                    // interactor reports the end of the chat or a load is already running.
                    getMessages(fromPage)
                })
            }
        }
    }

    /**
     * Sets the last-viewed time locally first, then sends the read mark to the server. Errors from
     * that call are ignored, and the call is ended by onStop.
     */
    private fun markConversationAsRead() {
        chatInteractor.setLastViewedAt(ZonedDateTime.now())
        onStopCompositeDisposable += chatInteractor.markChatAsRead().subscribeBy(onError = {
        })
    }

    /**
     * After a session check this sends any location chosen on the share screen and rebinds the
     * member so the header reflects the latest data.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Crashlytics.log(Log.DEBUG, "HornetApp", "ChatPresenter.onResume()")
        client.onResumeKernels()
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            // The result of the share screen is stored by launchShareLocation, sent once here and
            // cleared, so the same location is not sent again on the next resume.
            locationToShare?.let {
                sendSingleMessage(chatInteractor.sendLocationMessage(it))
                locationToShare = null
            }
            chatInteractor.member?.let {
                view?.bindConversationMember(it)
            }
        }
    }

    /**
     * Written by the share location screen result and read in onResume. Null means there is
     * nothing waiting to be sent.
     */
    var locationToShare: Location? = null

    /**
     * Reports the member with a fixed reason and then closes the chat. A failed report leaves the
     * screen open, and nothing is shown for the error.
     */
    override fun onReportMemberClick() {
        Analytics.log(Chat.TapReport())
        view?.showProgressIndicator()
        compositeDisposable += memberInteractor.reportMember(6, "Commercial Ad")
            .doFinally {
                view?.hideProgressIndicator()
            }
            .subscribeBy(onError = {
            }, onComplete = {
                view?.cancelAndFinish()
            })
    }


    /**
     * Returns true when the image picker handled the result. When no picker exists, because the
     * view is detached, the list is empty and the result is false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        listOfNotNull(imagePickerPresenter).count {
            it.onActivityResult(requestCode, resultCode, data)
        } >= 1

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        return when (requestCode) {
            // Request code of the location permission asked for by onShareLocationClick()
            RequestCodes.RESOLVE_LOCATION_PERMISSIONS_REQUEST -> {
                // Called whatever the user chose. updateCurrentLocation checks the permission
                // again itself and opens the share screen in either case.
                updateCurrentLocation()
                true
            }

            else -> {
                // Any other request code goes to the image picker, with the same true/false rule
                // as onActivityResult.
                listOfNotNull(imagePickerPresenter).count {
                    it.onRequestPermissionsResult(requestCode, permissions, grantResults)
                } >= 1
            }
        }
    }

    /**
     * Only picker state is saved. Nothing is saved while no view is attached, because the picker
     * is null then.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        imagePickerPresenter?.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        imagePickerPresenter?.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Maps an item to a row type. A message gets an incoming or outgoing variant of its kind;
     * separators and CTA rows each have a single type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = chatInteractor.getItem(position)) {
            is ConversationsRepository.ConversationItem.MessageItem -> {
                val message = item.message
                // The own profile id is compared with the sender. When the profile id is null,
                // toLong gives null, the comparison is true and the message is laid out as
                // incoming. A missing session throws.
                val isIncoming = message.senderId != client.sessionKernel.session!!.profile.id?.toLong()

                when (message) {
                    is ChatMessage -> {
                        // A text that consists of a single emoji gets its own row type; every
                        // other text result uses the normal text row.
                        when (message.emojiProcessingResult) {
                            EmojiProcessingResult.SINGLE_EMOJI -> if (isIncoming) ChatContract.ItemViewType.GEMOJI_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.GEMOJI_MESSAGE_VIEW_OUTGOING.itemType
                            else -> if (isIncoming) ChatContract.ItemViewType.TEXT_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.TEXT_MESSAGE_VIEW_OUTGOING.itemType
                        }
                    }
                    is SharePhotoMessage -> {
                        if (isIncoming) ChatContract.ItemViewType.PHOTO_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.PHOTO_MESSAGE_VIEW_OUTGOING.itemType
                    }
                    is LocationMessage -> {
                        if (isIncoming) ChatContract.ItemViewType.LOCATION_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.LOCATION_MESSAGE_VIEW_OUTGOING.itemType
                    }
                    is StickerMessage -> {
                        if (isIncoming) ChatContract.ItemViewType.STICKER_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.STICKER_MESSAGE_VIEW_OUTGOING.itemType
                    }
                    is HeartMessage -> {
                        if (isIncoming) ChatContract.ItemViewType.HEARTSTING_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.HEARTSTING_MESSAGE_VIEW_OUTGOING.itemType
                    }
                    is PermissionRequestMessage, is PermissionResponseMessage -> {
                        // Permission requests and permission responses share one row type;
                        // onBindViewHolder tells them apart by message class.
                        if (isIncoming) ChatContract.ItemViewType.PRIVATE_PHOTOS_PERMISSION_INCOMING.itemType else ChatContract.ItemViewType.PRIVATE_PHOTOS_PERMISSION_OUTGOING.itemType
                    }
                    is ProfileForwardMessage -> {
                        if (isIncoming) ChatContract.ItemViewType.FORWARDED_PROFILE_INCOMING.itemType else ChatContract.ItemViewType.FORWARDED_PROFILE_OUTGOING.itemType
                    }
                    is DeletedMessage -> {
                        if (isIncoming) ChatContract.ItemViewType.DELETED_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.DELETED_MESSAGE_VIEW_OUTGOING.itemType
                    }
                    else -> {
                        // Any message class not listed above, UnsupportedMessage included, falls
                        // back to the unsupported row.
                        if (isIncoming) ChatContract.ItemViewType.UNSUPPORTED_MESSAGE_VIEW_INCOMING.itemType else ChatContract.ItemViewType.UNSUPPORTED_MESSAGE_VIEW_OUTGOING.itemType
                    }
                }
            }
            is ConversationsRepository.ConversationItem.DateSeparatorItem -> {
                ChatContract.ItemViewType.DATE_SEPARATOR_VIEW.itemType
            }
            is ConversationsRepository.ConversationItem.UnreadMessagesSeparatorItem -> {
                ChatContract.ItemViewType.UNREAD_MESSAGES_DIVIDER_VIEW.itemType
            }
            is ConversationsRepository.ConversationItem.ExtraCtaItem -> {
                ChatContract.ItemViewType.EXTRA_CTA.itemType
            }
        }
    }

    /**
     * Fills a row. An empty payloads list means a full bind. Otherwise only the parts named by the
     * ChatChangedMessageEvent payloads are updated: MESSAGE_STATE redraws the timestamp, read
     * indicator, error and expansion, MESSAGE_CLUSTERING_STATE redraws clustering, and
     * MESSAGE_PROFILE_FORWARD_AVAILABILITY redraws the forwarded profile. At the end the highlight
     * is applied to every row.
     */
    override fun onBindViewHolder(
        holder: ChatContract.View.MessageView,
        position: Int,
        payloads: List<Any>
    ) {
        // Expansion is bound under the MESSAGE_STATE payload, because toggleMessageExpanded
        // notifies the view with that payload after it changes item.expanded.
        fun ChatContract.View.ClusteredMessageView.bindExpansionState(
            item: ConversationsRepository.ConversationItem.MessageItem
        ) {
            showExpansionState(item.expanded)
        }

        // True when the date lies more than seven days before now. A date eight days ago gets a
        // full date, and one three days ago gets a relative text.
        fun isOlderThanAWeek(date: ZonedDateTime) = date.isBefore(ZonedDateTime.now().minusWeeks(1))

        // Own messages get the read receipts wording only while read receipts are enabled.
        // allowUploading must be true for any row that can be in the Uploading state, or the
        // helpers throw.
        fun getTimestampText(
            receiver: ConversationsRepository.ConversationItem.MessageItem,
            allowUploading: Boolean = false
        ): String =
            if (readReceiptsEnabled && chatInteractor.isMessageOwn(receiver.message)) receiver.getTimestampTextWithReadReceipts(
                allowUploading
            )
            else receiver.getTimestampTextWithoutReadReceipts(allowUploading)

        // Outgoing indicator: READ for Read or LastRead, SENT for Online, and SENDING for every
        // other state. Incoming messages, and any message while receipts are off, get NONE.
        fun getReadReceiptDisplay(receiver: ConversationsRepository.ConversationItem.MessageItem) =
            if (readReceiptsEnabled && chatInteractor.isMessageOwn(receiver.message)) {
                when (receiver.message.messageState) {
                    MessageState.Read, MessageState.LastRead -> ReadReceiptDisplay.READ
                    MessageState.Online -> ReadReceiptDisplay.SENT
                    else -> ReadReceiptDisplay.SENDING
                }
            } else ReadReceiptDisplay.NONE

        // Each branch casts the item to the type that getItemViewType chose for that position, so
        // the holder type and the item must still agree when the bind runs.
        when (holder) {
            is ChatContract.View.IncomingTextMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    // Text content and link spans are set only on a full bind; a state-only change
                    // leaves the text as it is.
                    if (payloads.isEmpty()) {
                        val message = item.message as ChatMessage
                        // Uses the processed text when present, falling back to the raw data and
                        // then to an empty string.
                        messageText = message.processedData.default(message.data ?: "")
                        linkifyHornet(this@ChatPresenter)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                        showClustering(item.message.messageClusteringState)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.OutgoingTextMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    // Outgoing rows take the other member's thumbnail on every bind, including
                    // partial ones, so an updated member shows up on the next bind of any kind.
                    profileUrl = this@ChatPresenter.member?.thumbnailUrl
                    if (payloads.isEmpty()) {
                        val message = item.message as ChatMessage
                        messageText = message.processedData.default(message.data ?: "")
                        linkifyHornet(this@ChatPresenter)
                    }
                    // Showing or hiding the error changes the row's look, so clustering is applied
                    // again whenever the error visibility flips, even without a clustering
                    // payload. For example, a FailedToSend message that becomes Online under a
                    // MESSAGE_STATE payload hides its error and then redraws clustering.
                    var isShowingClusteringModified = false
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                        readIndicatorVisibility = getReadReceiptDisplay(
                                receiver = item
                            )
                        val wasShowingError = isErrorShowing
                        when (item.message.messageState) {
                            is MessageState.FailedToSend -> {
                                showError()
                            }
                            else -> {
                                hideError()
                            }
                        }
                        // True only when showError or hideError actually changed what is shown.
                        isShowingClusteringModified = wasShowingError != isErrorShowing
                    }
                    if (payloads.isEmpty() || isShowingClusteringModified || payloads.contains(
                            ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE
                        )
                    ) {
                        showClustering(clustering = item.message.messageClusteringState)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.IncomingPhotoMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                if (payloads.isEmpty()) {
                    // A photo message with no data or no URL binds an empty URL and is not
                    // skipped.
                    holder.setPhotoUrl((item.message as SharePhotoMessage).data?.photoUrl ?: "")
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.timestampText = getTimestampText(item)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                    holder.showClustering(item.message.messageClusteringState)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.bindExpansionState(item)
                }
            }
            is ChatContract.View.OutgoingPhotoMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    profileUrl = this@ChatPresenter.member?.thumbnailUrl
                    if (payloads.isEmpty()) {
                        val message = item.message as SharePhotoMessage
                        setPhotoUrl(message.data?.photoUrl ?: "")
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        val messageState = item.message.messageState
                        // Photo rows are the only rows that pass allowUploading = true, so the
                        // Uploading state shows the sending text here instead of throwing.
                        timestampText = getTimestampText(item, true)
                        readIndicatorVisibility = getReadReceiptDisplay(
                                receiver = item
                            )
                        when (messageState) {
                            is MessageState.Uploading -> {
                                hideError()
                                // Percentage of bytes sent, capped at 100. For example, progress
                                // 300 of total 1200 gives 300 * 100 / 1200 = 25, and progress 1500
                                // of 1200 is capped to 1200, giving 100. A total of -1, meaning
                                // unknown, gives 0.
                                setUploadProgress(
                                    progressPerCent = if (messageState.total != -1L) {
                                        messageState.progress.coerceAtMost(messageState.total)
                                            .times(100).div(messageState.total).toInt()
                                    } else 0
                                )
                                Crashlytics.log(
                                    Log.DEBUG,
                                    "HornetApp",
                                    "Upload status: ${messageState.progress} / ${messageState.total}"
                                )
                            }
                            is MessageState.FailedToSend -> {
                                // A failed upload swaps the progress for the error display.
                                hideUploadProgress()
                                showError()
                            }
                            MessageState.Online, is MessageState.Read -> {
                                hideUploadProgress()
                                hideError()
                            }
                            // While Sending, only the error is hidden; any upload progress already
                            // shown stays as it is.
                            MessageState.Sending -> {
                                hideError()
                            }
                            else -> {}
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                        showClustering(item.message.messageClusteringState)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.IncomingLocationMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                if (payloads.isEmpty()) {
                    // Location data is read with !!, so a location message without data throws
                    // during the bind.
                    holder.setLocation((item.message as LocationMessage).data!!)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.timestampText = getTimestampText(item)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                    holder.showClustering(item.message.messageClusteringState)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.bindExpansionState(item)
                }
            }
            is ChatContract.View.OutgoingLocationMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    profileUrl = this@ChatPresenter.member?.thumbnailUrl
                    if (payloads.isEmpty()) {
                        setLocation((item.message as LocationMessage).data!!)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                        readIndicatorVisibility = getReadReceiptDisplay(
                                receiver = item
                            )
                        when (item.message.messageState) {
                            is MessageState.FailedToSend -> {
                                showError()
                            }
                            else -> {
                                hideError()
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                        showClustering(item.message.messageClusteringState)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.IncomingStickerMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                if (payloads.isEmpty()) {
                    // Sticker rows show the sticker from its mediaRouter field. Unlike text and
                    // photo rows they have no clustering update.
                    holder.setStickerUrl((item.message as StickerMessage).data!!.sticker.mediaRouter)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.timestampText = getTimestampText(item)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.bindExpansionState(item)
                }
            }
            is ChatContract.View.OutgoingStickerMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    profileUrl = this@ChatPresenter.member?.thumbnailUrl
                    if (payloads.isEmpty()) {
                        setStickerUrl((item.message as StickerMessage).data!!.sticker.mediaRouter)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                        readIndicatorVisibility = getReadReceiptDisplay(
                                receiver = item
                            )
                        when (item.message.messageState) {
                            is MessageState.FailedToSend -> {
                                showError()
                            }
                            else -> {
                                hideError()
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.IncomingHeartstingMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                // Heart rows have no content to bind, only the timestamp and the expansion state.
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.timestampText = getTimestampText(item)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.bindExpansionState(item)
                }
            }
            is ChatContract.View.OutgoingHeartstingMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    profileUrl = this@ChatPresenter.member?.thumbnailUrl
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                        readIndicatorVisibility = getReadReceiptDisplay(
                                receiver = item
                            )
                        when (item.message.messageState) {
                            is MessageState.FailedToSend -> {
                                showError()
                            }
                            else -> {
                                hideError()
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.IncomingPrivatePhotosPermissionMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                // Text, CTA and lock icon are set on every bind, whatever the payloads, because
                // they depend on the current access state and not on the message alone.
                when (item.message) {
                    is PermissionRequestMessage -> {
                        holder.apply {
                            messageText = context.getString(R.string.chat_permission_request)
                            // The grant CTA appears only when it is known that the member has no
                            // access. When access is unknown (null) or already granted, the row
                            // shows no CTA.
                            when (chatInteractor.hasMemberGotAccessToMyPrivatePhotos) {
                                true, null -> {
                                    showCta(null)
                                }
                                false -> {
                                    showCta(ChatContract.View.PrivatePhotosPermissionMessageView.Cta.GRANT_ACCESS)
                                }
                            }
                            showStatusIcon(ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED)
                        }
                    }
                    is PermissionResponseMessage -> {
                        // The response data is read with !!. Permission states other than GRANTED
                        // and REJECTED leave the row's text and icon unchanged.
                        when ((item.message as PermissionResponseMessage).data!!.permission.state) {
                            ModelConstants.PermissionStatus.GRANTED -> {
                                holder.apply {
                                    messageText = context.getString(R.string.chat_permission_response_granted)
                                    // A grant from the member offers a view-photos CTA only while
                                    // the current access is GRANTED. Any other access value, or an
                                    // unknown one, shows no CTA.
                                    chatInteractor.privatePhotosAccess?.let {
                                        when (it) {
                                            FullMemberWrapper.PhotosAccess.GRANTED -> {
                                                showCta(ChatContract.View.PrivatePhotosPermissionMessageView.Cta.VIEW_PHOTOS)
                                            }
                                            else -> {
                                                showCta(null)
                                            }
                                        }
                                    } ?: showCta(null)
                                    showStatusIcon(ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.UNLOCKED)
                                }
                            }
                            ModelConstants.PermissionStatus.REJECTED -> {
                                holder.apply {
                                    messageText = context.getString(R.string.chat_permission_response_revoked)
                                    showCta(null)
                                    showStatusIcon(ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.timestampText = getTimestampText(item)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                    holder.showClustering(item.message.messageClusteringState)
                }
                if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                    holder.bindExpansionState(item)
                }
            }
            is ChatContract.View.OutgoingPrivatePhotosPermissionMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    profileUrl = this@ChatPresenter.member?.thumbnailUrl
                    // For the user's own messages: a request never has a CTA, and a response
                    // offers the opposite action of the current state.
                    when (item.message) {
                        is PermissionRequestMessage -> {
                            messageText = context.getString(R.string.chat_permission_request)
                            showCta(null)
                            showStatusIcon(ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED)
                        }
                        is PermissionResponseMessage -> {
                            when ((item.message as PermissionResponseMessage).data!!.permission.state) {
                                ModelConstants.PermissionStatus.GRANTED -> {
                                    messageText = context.getString(R.string.chat_permission_response_granted)
                                    // Revoke is offered only when access is known to be granted;
                                    // false or unknown shows no CTA.
                                    when (chatInteractor.hasMemberGotAccessToMyPrivatePhotos) {
                                        true -> {
                                            showCta(ChatContract.View.PrivatePhotosPermissionMessageView.Cta.REVOKE_ACCESS)
                                        }
                                        false, null -> {
                                            showCta(null)
                                        }
                                    }
                                    showStatusIcon(ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.UNLOCKED)
                                }
                                ModelConstants.PermissionStatus.REJECTED -> {
                                    messageText = context.getString(R.string.chat_permission_response_revoked)
                                    // After a revoke, grant is offered again only when access is
                                    // known to be absent.
                                    when (chatInteractor.hasMemberGotAccessToMyPrivatePhotos) {
                                        true, null -> {
                                            showCta(null)
                                        }
                                        false -> {
                                            showCta(ChatContract.View.PrivatePhotosPermissionMessageView.Cta.GRANT_ACCESS)
                                        }
                                    }
                                    showStatusIcon(ChatContract.View.PrivatePhotosPermissionMessageView.StatusIcon.LOCKED)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                        readIndicatorVisibility = getReadReceiptDisplay(
                                receiver = item
                            )
                        when (item.message.messageState) {
                            is MessageState.FailedToSend -> {
                                showError()
                            }
                            else -> {
                                hideError()
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                        showClustering(item.message.messageClusteringState)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.IncomingProfileForwardMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    // The forwarded-profile label is set on every bind, partial ones included.
                    messageText = context.getString(R.string.chat_messaging_forward_favorite)
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_PROFILE_FORWARD_AVAILABILITY)) {
                        (item.message as ProfileForwardMessage).apply {
                            // When the forwarded member is already loaded its large thumbnail is
                            // shown. Otherwise a fetch is started, errors are ignored, and the
                            // icon stays unset on this bind.
                            if (member != null) {
                                member!!.photo?.let {
                                    setIconUrl(it.thumbnailLarge)
                                }
                            } else {
                                compositeDisposable += chatInteractor.fetchProfileForward(
                                    messageItem = item
                                ).subscribeBy(onError = {
                                })
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                        showClustering(item.message.messageClusteringState)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.OutgoingProfileForwardMessageView -> {
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.MessageItem
                holder.apply {
                    profileUrl = this@ChatPresenter.member?.thumbnailUrl
                    messageText = context.getString(R.string.chat_messaging_forward_favorite)
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_PROFILE_FORWARD_AVAILABILITY)) {
                        (item.message as ProfileForwardMessage).apply {
                            if (member != null) {
                                member!!.photo?.let {
                                    setIconUrl(it.thumbnailLarge)
                                }
                            } else {
                                compositeDisposable += chatInteractor.fetchProfileForward(
                                    messageItem = item
                                ).subscribeBy(onError = {
                                })
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        timestampText = getTimestampText(item)
                        readIndicatorVisibility = getReadReceiptDisplay(
                                receiver = item
                            )
                        when (item.message.messageState) {
                            is MessageState.FailedToSend -> {
                                showError()
                            }
                            else -> {
                                hideError()
                            }
                        }
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE)) {
                        showClustering(item.message.messageClusteringState)
                    }
                    if (payloads.isEmpty() || payloads.contains(ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE)) {
                        bindExpansionState(item)
                    }
                }
            }
            is ChatContract.View.DateDividerView -> {
                // Separator rows have no payload handling, so every bind rewrites the date text.
                val item =
                    chatInteractor.getItem(position) as ConversationsRepository.ConversationItem.DateSeparatorItem

                // Dates older than a week show weekday, date and year. Newer ones use a relative
                // text with the time, such as a weekday name or "yesterday", as DateUtils resolves
                // it.
                if (isOlderThanAWeek(item.date)) {
                    holder.dateText = DateUtils.formatDateTime(
                            context,
                            item.date.toInstant().toEpochMilli(),
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY
                        )
                } else {
                    holder.dateText = DateUtils.getRelativeDateTimeString(
                            context,
                            item.date.toInstant().toEpochMilli(),
                            DateUtils.DAY_IN_MILLIS,
                            DateUtils.WEEK_IN_MILLIS,
                            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY
                        )
                }
            }
            is ChatContract.View.ExtraCtaView -> {
                // The premium text gets a trailing space and link handling, and the row's position
                // is recorded in premiumRows.
                holder.apply {
                    messageText = SpannableStringBuilder(
                            context
                                .getString(
                                    R.string.chat_get_premium_text
                                ) + " "
                        )
                    linkifyHornet(this@ChatPresenter)
                    premiumRows.add(position)
                }
            }
            is ChatContract.View.UnsupportedMessageView -> {
                // The item is fetched but not used; the row always shows the fixed text.
                chatInteractor.getItem(position)
                holder.messageText = "Unsupported"
            }
        }

        // Applies to MessageViewHolder rows only. With nothing highlighted, null is passed.
        // Otherwise the result is true when this row's message has the same realId as the
        // highlighted one; rows that hold no message compare null and get false.
        with(holder as? ChatFragment.MessageViewHolder) {
            this?.setMessageHighlighted(highlightedMessage?.realId?.let {
                with(
                    chatInteractor.getItem(
                        position
                    )
                ) {
                    (this as?
                            ConversationsRepository
                            .ConversationItem
                            .MessageItem)?.message?.realId
                } == it
            })
        }
    }

    /**
     * Localized short time of day, for example a time without seconds in the device's locale. A
     * null date gives an empty string.
     */
    private fun ZonedDateTime?.formatTimestamp(): String =
        this?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) ?: ""

    /**
     * Own-message timestamps while read receipts are on: text for sending or failed states, and
     * the creation time for Online and for read messages in every expansion state. Uploading
     * throws unless allowUploading is set.
     */
    private fun ConversationsRepository.ConversationItem.MessageItem.getTimestampTextWithReadReceipts(
        allowUploading: Boolean = false
    ): String =
        message.messageState.let {
            when (it) {
                MessageState.Sending -> context.getString(R.string.chat_message_state_sending)
                MessageState.Online -> message.dateCreated.formatTimestamp()
                is MessageState.FailedToSend -> context.getString(R.string.chat_message_state_failed)
                MessageState.Read, MessageState.LastRead -> {
                    when (expanded) {
                        ConversationsRepository.ConversationItem.MessageItem.ExpansionState.DEFAULT, ConversationsRepository.ConversationItem.MessageItem.ExpansionState.COLLAPSED, ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_READ_INDICATOR -> {
                            message.dateCreated.formatTimestamp()
                        }
                        ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP -> {
                            message.dateCreated.formatTimestamp()
                        }
                    }
                }
                is MessageState.Uploading -> if (allowUploading) {
                    // Only photo rows pass allowUploading = true, so every other row kind must
                    // never be in the Uploading state when bound.
                    context.getString(R.string.chat_message_state_sending)
                } else throw IllegalStateException("Message type ${message::class.java} does not support uploading state")
            }
        }


    /**
     * Same as the read receipts variant except that Online, Read and LastRead all show the
     * creation time with no regard to expansion.
     */
    private fun ConversationsRepository.ConversationItem.MessageItem.getTimestampTextWithoutReadReceipts(
        allowUploading: Boolean = false
    ): String =
        message.messageState.let {
            when (it) {
                MessageState.Sending -> context.getString(R.string.chat_message_state_sending)
                MessageState.Online, MessageState.Read,
                MessageState.LastRead -> message.dateCreated.formatTimestamp()
                is MessageState.FailedToSend -> context.getString(R.string.chat_message_state_failed)
                is MessageState.Uploading -> if (allowUploading) {
                    context.getString(R.string.chat_message_state_sending)
                } else throw IllegalStateException("Message type ${message::class.java} does not support uploading state")
            }
        }


    /**
     * Moves the item to its next [ConversationsRepository.ConversationItem.MessageItem.ExpansionState]
     * and notifies the view. Own messages with read receipts enabled alternate between the timestamp
     * and, once read, the read indicator; other messages alternate between collapsed and the timestamp.
     */
    private fun toggleMessageExpanded(
        item: ConversationsRepository.ConversationItem.MessageItem,
        position: Int
    ) {

        // Own-message cycle with read receipts. From DEFAULT, a single or last-in-cluster message
        // goes to the read indicator when read and to the timestamp otherwise. After that it
        // alternates between timestamp and read indicator, and an unread message stays on the
        // timestamp.
        fun expandWithReadReceipts(
            item: ConversationsRepository.ConversationItem.MessageItem,
            position: Int
        ) {
            // Set to false only when nothing changes, so that no needless rebind is requested.
            var dispatch = true
            val isMessageRead = item.message.isRead()
            item.expanded = when (item.expanded) {
                ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_READ_INDICATOR -> {
                    ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP
                }
                // An unread message cannot show a read indicator, so it stays on the timestamp and
                // the view is not notified.
                ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP -> {
                    if (isMessageRead) {
                        ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_READ_INDICATOR
                    } else {
                        dispatch = false
                        ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP
                    }
                }
                ConversationsRepository.ConversationItem.MessageItem.ExpansionState.COLLAPSED -> {
                    // This should never get called when read receipts are enabled
                    Crashlytics.log(Log.WARN, "HornetApp", "Message item state was collapsed, but read receipts are enabled")
                    ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP
                }
                // Messages inside a cluster, not the last one, always reveal the timestamp first.
                ConversationsRepository.ConversationItem.MessageItem.ExpansionState.DEFAULT -> {
                    when (item.message.messageClusteringState) {
                        MessageClusteringState.SINGLE, MessageClusteringState.LAST_IN_CLUSTER -> {
                            if (isMessageRead) ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_READ_INDICATOR
                            else ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP
                        }
                        else -> {
                            ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP
                        }
                    }
                }
            }
            if (dispatch) {
                view?.onMessageUpdated(
                    position,
                    ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE
                )
            }
        }

        // Cycle for everything else. From DEFAULT, single or last-in-cluster messages go to
        // COLLAPSED and other clustered messages to SHOWING_TIMESTAMP. After that, any shown state
        // collapses and COLLAPSED shows the timestamp again.
        fun expandWithoutReadReceipts(
            item: ConversationsRepository.ConversationItem.MessageItem,
            position: Int
        ) {
            item.expanded = when (item.expanded) {
                ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP, ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_READ_INDICATOR -> {
                    ConversationsRepository.ConversationItem.MessageItem.ExpansionState.COLLAPSED
                }
                ConversationsRepository.ConversationItem.MessageItem.ExpansionState.COLLAPSED -> {
                    ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP
                }
                ConversationsRepository.ConversationItem.MessageItem.ExpansionState.DEFAULT -> {
                    when (item.message.messageClusteringState) {
                        MessageClusteringState.SINGLE, MessageClusteringState.LAST_IN_CLUSTER -> {
                            ConversationsRepository.ConversationItem.MessageItem.ExpansionState.COLLAPSED
                        }
                        else -> {
                            ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP
                        }
                    }
                }
            }
            // Always notifies with MESSAGE_STATE, which is the payload under which
            // onBindViewHolder rebinds the expansion state.
            view?.onMessageUpdated(
                position,
                ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE
            )
        }

        when {
            // The read receipts cycle is used only for own messages while read receipts are
            // enabled. Incoming messages always use the plain cycle.
            readReceiptsEnabled && chatInteractor.isMessageOwn(item.message) -> expandWithReadReceipts(
                item,
                position
            )
            else -> expandWithoutReadReceipts(item, position)
        }
    }

    /**
     * A tap on the highlighted row clears the highlight. A tap on any other position acts on that
     * item, whether or not some other message is highlighted.
     */
    override fun onItemClick(holder: ChatContract.View.MessageView, position: Int) {

        with(highlightedMessagePosition) {
            // True when nothing is highlighted or the tapped position differs from the highlighted
            // one.
            if (this?.takeIf {
                    it == position
                } == null) {
                val item: ConversationsRepository.ConversationItem
                // The list can change between the tap and this call. A position that is out of
                // range is logged and the tap is ignored.
                try {
                    item = chatInteractor.getItem(position)
                } catch (e: IndexOutOfBoundsException) {
                    Crashlytics.logException(e)
                    return
                }
                if (item is ConversationsRepository.ConversationItem.MessageItem) {
                    // Messages that are online, read, uploading or still sending react by kind.
                    // All other states, failures included, go to the resend branch.
                    when (item.message.messageState) {
                        MessageState.Online, MessageState.Read, MessageState.LastRead, is MessageState.Uploading, MessageState.Sending -> {
                            when (item.message) {
                                is ChatMessage, is HeartMessage, is StickerMessage, is UnsupportedMessage -> {
                                    // Plain content messages only toggle the extra timestamp or
                                    // read indicator.
                                    toggleMessageExpanded(item, position)
                                }
                                is SharePhotoMessage -> {
                                    (holder as? ChatContract.View.PhotoMessageView)?.run {
                                        // When the thumbnail failed to load, the tap reloads it
                                        // instead of opening the full photo. A holder that is not
                                        // a PhotoMessageView does nothing.
                                        if (didImageDownloadFail) {
                                            setPhotoUrl((item.message as SharePhotoMessage).data!!.photoUrl.orEmpty())
                                        } else {
                                            view?.router?.openPhotoSharedInChat(
                                                memberId,
                                                (item.message as SharePhotoMessage).data!!.photoUrl
                                            )
                                        }
                                    }
                                }
                                is LocationMessage -> {
                                    // Same rule as for photos: a failed map image is reloaded, and
                                    // otherwise the location opens in the router. When the holder
                                    // is not a LocationMessageView, the null check fails and the
                                    // location opens.
                                    with(holder as? ChatContract.View.LocationMessageView) {
                                        if (this?.didImageDownloadFail == true) {
                                            this.setLocation((item.message as LocationMessage).data!!)
                                        } else {
                                            view?.router?.openLocationSharedInChat(
                                                memberId,
                                                (item.message as LocationMessage).data!!.run {
                                                    LatLng(latitude, longitude)
                                                }
                                            )
                                        }
                                    }
                                }
                                is ProfileForwardMessage -> {
                                    (item.message as ProfileForwardMessage).member?.id?.run {
                                        // Opens the forwarded profile only when its member id is
                                        // known; otherwise the tap does nothing.
                                        view?.router?.openProfileViewer(profileId = this)
                                    }
                                }
                                is PermissionRequestMessage -> {
                                    // A request from the member can be answered with a tap: it
                                    // grants access when access is known to be absent. In every
                                    // other case the tap toggles expansion.
                                    when {
                                        chatInteractor.isMessageOwn(item.message) -> {
                                            toggleMessageExpanded(item, position)
                                        }
                                        else -> {
                                            when (chatInteractor.hasMemberGotAccessToMyPrivatePhotos) {
                                                true, null -> {
                                                    toggleMessageExpanded(item, position)
                                                }
                                                false -> {
                                                    sendSingleMessage(chatInteractor.grantPrivatePhotoAccess())
                                                }
                                            }
                                        }
                                    }
                                }
                                is PermissionResponseMessage -> {
                                    // On the user's own response, a tap performs the opposite
                                    // action when it undoes that response. For example, tapping a
                                    // grant while access is granted revokes it, and tapping a
                                    // rejection while access is absent grants it. Otherwise, or
                                    // when the state is unknown, expansion toggles.
                                    when {
                                        chatInteractor.isMessageOwn(item.message) -> {
                                            when (chatInteractor.hasMemberGotAccessToMyPrivatePhotos) {
                                                true -> {
                                                    if ((item.message as PermissionResponseMessage).isGranting()) {
                                                        sendSingleMessage(chatInteractor.revokePrivatePhotoAccess())
                                                        Analytics.log(Chat.RevokePhotoAccess(being(profileId, memberId)))
                                                    } else {
                                                        toggleMessageExpanded(item, position)
                                                    }
                                                }
                                                false -> {
                                                    if ((item.message as PermissionResponseMessage).isGranting()) {
                                                        toggleMessageExpanded(item, position)
                                                    } else {
                                                        sendSingleMessage(chatInteractor.grantPrivatePhotoAccess())
                                                    }
                                                }
                                                null -> {
                                                    toggleMessageExpanded(item, position)
                                                }
                                            }
                                        }
                                        else -> {
                                            // On the member's response, the private gallery opens
                                            // only for a grant while access is GRANTED. Every
                                            // other combination, including unknown access, toggles
                                            // expansion.
                                            chatInteractor.privatePhotosAccess?.let {
                                                when (it) {
                                                    FullMemberWrapper.PhotosAccess.GRANTED -> {
                                                        if ((item.message as PermissionResponseMessage).isGranting()) {
                                                            view?.router?.openProfilePrivateGallery(
                                                                memberId
                                                            )
                                                        } else {
                                                            toggleMessageExpanded(item, position)
                                                        }
                                                    }
                                                    else -> {
                                                        toggleMessageExpanded(item, position)
                                                    }
                                                }
                                            } ?: toggleMessageExpanded(item, position)
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // Tapping a failed message resends it with the recorded error. Errors
                            // from the resend are ignored here.
                            when (val state = item.message.messageState) {
                                is MessageState.FailedToSend -> {
                                    compositeDisposable += chatInteractor.resendMessage(
                                        state.error, item.message
                                    ).subscribeBy(onError = {
                                    })
                                }
                                else -> {}
                            }
                        }
                    }
                }
            } else {
                // Tapping the highlighted row clears the highlight, and nothing else happens for
                // that tap.
                highlightMessage(null, null)
            }
        }
    }

    /**
     * Returns true for every message item, so the long click is consumed, but highlights only
     * messages that can be deleted or copied. Separators and CTA rows return false.
     */
    override fun onItemLongClick(holder: ChatContract.View.MessageView, position: Int): Boolean {
        val item: ConversationsRepository.ConversationItem
        try {
            item = chatInteractor.getItem(position)
        } catch (e: IndexOutOfBoundsException) {
            Crashlytics.logException(e)
            return false
        }
        return if (item is ConversationsRepository.ConversationItem.MessageItem) {
            // An unknown deletable flag counts as not deletable.
            val isDeletable = item.message.isDeletable ?: false
            if (isDeletable || canCopyMessage(item.message)) {
                highlightMessage(item, position)
            }
            true
        } else false
    }

    /**
     * Highlights the item, or clears the highlight when the item is null or its message has the
     * same realId as the current one, so a second long click on the same message unhighlights it.
     * The view is given both the old and the new position so it can redraw both rows.
     */
    fun highlightMessage(
        item: ConversationsRepository.ConversationItem.MessageItem?,
        position: Int?
    ) {
        val previousPosition = highlightedMessagePosition
        if (item?.message == null) {
            highlightedMessage = null
            highlightedMessagePosition = null
        } else if (item.message.realId == highlightedMessage?.realId) {
            // Matching by realId and not by position means the toggle still works after the rows
            // have moved.
            highlightedMessage = null
            highlightedMessagePosition = null
        } else {
            highlightedMessage = item.message
            highlightedMessagePosition = position
        }
        // For example, moving the highlight from 4 to 9 reports (4, 9), and clearing it from 9
        // reports (9, null).
        view?.onMessageHighlighted(previousPosition, highlightedMessagePosition)
    }

    /**
     * Same as highlightMessage(null, null), but without going through the item checks.
     */
    override fun cancelMessageHighlight() {
        val previousPosition = highlightedMessagePosition
        highlightedMessage = null
        highlightedMessagePosition = null
        view?.onMessageHighlighted(previousPosition, highlightedMessagePosition)
    }

    /**
     * Only plain text messages can be copied.
     */
    override fun canCopyHighlightedMessage(): Boolean = (highlightedMessage as? ChatMessage != null)

    private fun canCopyMessage(message: Message<*>?): Boolean = (message as? ChatMessage != null)

    /**
     * A message counts as deletable here when it was not sent by the other member.
     */
    override fun canDeleteHighlightedMessage(): Boolean =
        (highlightedMessage != null && highlightedMessage!!.senderId != memberId)

    /**
     * Deletes by realId and clears the highlight only on success. With no highlight or no realId
     * nothing is sent.
     */
    override fun deleteHighlightedMessage() {
        Analytics.log(Chat.TapOnDeleteMessage())
        highlightedMessage?.realId?.let {
            compositeDisposable += chatInteractor.deleteMessage(it)
                .subscribeBy(onError = {
                }, onSuccess = {
                    highlightMessage(null, null)
                })
        }
    }

    /**
     * Copies the raw data of a highlighted text message. Other message kinds, or a missing text,
     * are ignored.
     */
    override fun copyHighlightedMessage() {
        (highlightedMessage as? ChatMessage)?.let { message ->
            message.data?.let { data ->
                view?.copyTextMessage(data)
            }
        }
    }

    /**
     * Loads the snapshot first so that the toggled position refers to a fixed list, then adds or
     * removes the position.
     */
    override fun onToggleRecentSentPhotoSelected(position: Int) {
        if (recentSentPhotos == null) {
            recentSentPhotos = RecentPhotosCache.getCache(prefs).values.toList()
        }
        with(selectedRecentPhotos) {
            when {
                contains(position) -> remove(position)
                else -> add(position)
            }
        }
    }

    /**
     * The next read of recentSentPhotosCount or of a recent photo row reloads the list from the
     * cache. The selection is kept until clearSelectedRecentPhotos is called.
     */
    override fun clearRecentPhotos() {
        recentSentPhotos = null
    }

    override fun clearSelectedRecentPhotos() {
        selectedRecentPhotos.clear()
    }

    /**
     * Sends one photo message for each selected position, in selection order. The snapshot is read
     * with !!, so a selection made before clearRecentPhotos and sent after it throws.
     */
    override fun onSendRecentPhotoClick() {
        Analytics.log(
            Chat.PhotoSent(
                being(profileId, memberId),
                being(quantity, selectedRecentPhotos.size)
            )
        )
        selectedRecentPhotos.forEach {
            sendSingleMessage(
                chatInteractor.sendPhotoMessage(
                    (recentSentPhotos!![it])
                )
            )
        }
    }

    /**
     * Loads the snapshot when needed and binds the thumbnail and tick state. The entry's retina
     * thumbnail is read with !!, so an entry without one throws.
     */
    override fun onBindViewHolder(holder: ChatContract.View.RecentSentPhotoView, position: Int) {
        if (recentSentPhotos == null) {
            recentSentPhotos = RecentPhotosCache.getCache(prefs).values.toList()
        }
        holder.apply {
            setPhotoUrl(recentSentPhotos!![position].tempPhoto.photo.thumbnailRetina!!.url)
            setSelectionState(selectedRecentPhotos.contains(position))
        }
    }

    /**
     * Blank or whitespace-only text is ignored and left in the editor. Other text clears the
     * editor before the send starts.
     */
    override fun onSendTextMessageClick() {
        view?.run {
            messageEditorText?.let { text ->
                if (text.isNotBlank()) {
                    messageEditorText = ""
                    sendSingleMessage(chatInteractor.sendTextMessage(text, this@ChatPresenter))
                    Analytics.log(Chat.TapOnSend(being(profileId, memberId)))
                }
            }
        }
    }

    /**
     * Only a known "no access" state sends a grant; an unknown state or an existing grant is only
     * logged.
     */
    override fun onGrantPrivatePhotoAccessClick() {
        if (hasMemberGotAccessToMyPrivatePhotos == false) {
            sendSingleMessage(chatInteractor.grantPrivatePhotoAccess())
            Analytics.log(Chat.GrantPhotoAccess(being(profileId, memberId)))
        } else {
            Crashlytics.log(
                Log.DEBUG,
                "HornetApp",
                "Granting private photo access is not possible when the current state is unknown or already granted"
            )
        }
    }

    /**
     * Only a known granted state sends a revoke; otherwise the call is only logged.
     */
    override fun onRevokePrivatePhotoAccessClick() {
        if (hasMemberGotAccessToMyPrivatePhotos == true) {
            sendSingleMessage(chatInteractor.revokePrivatePhotoAccess())
            Analytics.log(Chat.RevokePhotoAccess(being(profileId, memberId)))
        } else {
            Crashlytics.log(
                Log.DEBUG,
                "HornetApp",
                "Revoking private photo access is not possible when the current state is unknown or already revoked"
            )
        }
    }

    /**
     * A request is sent only when the member's gallery access is NONE or REJECTED. Any other
     * value, null included, is logged as a pending request. The view refreshes access state when
     * the request succeeds.
     */
    override fun onRequestPrivatePhotoAccessClick() {
        when (memberPrivatePhotoAccess) {
            FullMemberWrapper.PhotosAccess.NONE, FullMemberWrapper.PhotosAccess.REJECTED -> {
                compositeDisposable += chatInteractor.requestPrivatePhotoAccess().subscribeBy(
                    onError = {
                    }, onSuccess = {
                        view?.onAccessToPrivatePhotosChange()
                    }
                )
                Analytics.log(Chat.TapOnRequestPhotoAccess(being(profileId, memberId)))
            }

            else -> {
                Crashlytics.log(
                    Log.WARN,
                    "HornetApp",
                    "Called onRequestPrivatePhotoAccessClick() while one request is already pending"
                )
            }
        }
    }

    /**
     * Does nothing when no view is attached, because the picker is null; the analytics event is
     * logged anyway.
     */
    override fun onSendPhotoFromCameraClick() {
        imagePickerPresenter?.showCameraPicker()
        Analytics.log(Chat.TapOnSendPhotoFromCamera())
    }

    override fun onSendPhotoFromGalleryClick() {
        imagePickerPresenter?.showImagePicker(addCameraOptionIfPossible = false)
        Analytics.log(Chat.TapOnSendPhotoFromGallery())
    }

    /**
     * Called by the image picker with the chosen file, which is sent as a single photo message.
     */
    override fun onImagePickSuccess(imageFile: File) {
        Analytics.log(
            Chat.PhotoSent(
                being(profileId, memberId),
                being(quantity, 1)
            )
        )
        sendSingleMessage(chatInteractor.sendPhotoMessage(imageFile))
    }

    /**
     * Starts location sharing, which may pass through a permission request before
     * updateCurrentLocation runs.
     */
    override fun onShareLocationClick() {
        // A permission that can still be asked for is requested, and the method returns early. The
        // flow then continues in onRequestPermissionsResult, and the SendLocation
        // event is not logged on this path.
        val baseProceed = when (getSourcePermissionState(Manifest.permission.ACCESS_FINE_LOCATION)) {
            SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN -> {
                when {
                    tryRequestPermissions(
                        RequestCodes.RESOLVE_LOCATION_PERMISSIONS_REQUEST,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    ) -> return
                    else -> false
                }
            }
            // A permanently rejected permission still proceeds, so updateCurrentLocation runs and
            // opens the share screen without a current fix.
            SourcePermissionsState.GRANTED, SourcePermissionsState.REJECTED_PERMANENTLY -> true
        }

        if (baseProceed) {
            updateCurrentLocation()
        }
        // The SendLocation event is logged when sharing starts, before any location is actually
        // chosen or sent.
        Analytics.log(Chat.SendLocation(being(profileId, memberId)))
    }

    /**
     * Holds the subscription to the share screen's result. set disposes any earlier one, so only
     * the latest screen's result is kept. onDestroy disposes it.
     */
    val locationObservingDisposable = SerialDisposable()
    /**
     * Opens the share location screen. The Single it returns is observed here, and its location is
     * stored for onResume to send.
     */
    private fun launchShareLocation() {
        view?.run {
            router?.openShareLocationInChat(memberId, onNavigate = { locationResult ->
                locationObservingDisposable.set(locationResult.subscribeBy(
                    onError = {
                        Crashlytics.log(
                            Log.ERROR,
                            "HornetApp",
                            "Error while ObserveLocationResultUseCase was running, shouldn't happen"
                        )
                    },
                    onSuccess = {
                        locationToShare = it
                    }
                ))
            })
        }
    }

    /**
     * With fine or coarse permission granted, the last known location is pushed to the client
     * before the share screen opens. Without either, the screen opens at once.
     */
    @SuppressLint("MissingPermission")
    private fun updateCurrentLocation() {
        if ((getSourcePermissionState(Manifest.permission.ACCESS_FINE_LOCATION) == SourcePermissionsState.GRANTED) ||
            (getSourcePermissionState(Manifest.permission.ACCESS_COARSE_LOCATION) == SourcePermissionsState.GRANTED)
        ) {
            try {
                (context as? ChatHubActivity)?.run {
                    LocationServices.getFusedLocationProviderClient(this)
                        .lastLocation.addOnCompleteListener {
                            // A task with no last location still opens the share screen; only the
                            // client update is skipped.
                            it.result?.run {
                                client.updateLocation(this)
                            }
                            launchShareLocation()
                        }
                }
            } catch (e: SecurityException) {
                // When the location call is refused for lack of permission, the share screen still
                // opens.
                launchShareLocation()
            }
        } else launchShareLocation()
    }

    /**
     * Asks the view to show the permission dialog. It returns true for any non-empty array, even
     * when no view is attached.
     */
    private fun tryRequestPermissions(requestCode: Int, permissions: Array<String>): Boolean =
        when {
            permissions.isNotEmpty() -> {
                view?.displayPermissionRequests(permissions, requestCode)
                true
            }
            else -> {
                false
            }
        }

    @Suppress("DEPRECATION")
    private fun getSourcePermissionState(sourcePermission: String): SourcePermissionsState =
        when {
            ContextCompat.checkSelfPermission(
                context,
                sourcePermission
            ) == PackageManager.PERMISSION_GRANTED -> {
                SourcePermissionsState.GRANTED
            }
            else -> {
                // When the view reports that a rationale should be shown, the user can still
                // grant it, so this maps to REJECTED_BUT_CAN_TRY_AGAIN. Otherwise the state is
                // REJECTED_BUT_CAN_TRY_AGAIN and the permission is requested.
                when {
                    view?.shouldDisplayPermissionRequestRationale(sourcePermission) == true -> {
                        SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN
                    }
                    else -> {
                        SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN
                    }
                }
            }
        }

    /**
     * Outcome of a permission check as used by onShareLocationClick: GRANTED and
     * REJECTED_PERMANENTLY both proceed to updateCurrentLocation, while REJECTED_BUT_CAN_TRY_AGAIN
     * leads to a permission request.
     */
    private enum class SourcePermissionsState {
        GRANTED, REJECTED_BUT_CAN_TRY_AGAIN, REJECTED_PERMANENTLY
    }

    /**
     * Sends the sticker and logs its productInternalId under the "stickerName" key.
     */
    override fun onStickerClick(sticker: Sticker) {
        sendSingleMessage(chatInteractor.sendStickerMessage(sticker))
        Analytics.log(
            Chat.SendSticker(
                being(profileId, memberId),
                being("stickerName", sticker.productInternalId)
            )
        )
    }

    /**
     * Opens member discovery filtered by the tapped hashtag.
     */
    override fun onHashtagClick(hashtag: String) {
        view?.run {
            router?.openDiscoverGuys(MemberListId.SearchHashtagsQuery(hashtag))
        }
    }

    /**
     * Resolves the username through the client and opens that member with the view's router;
     * nothing happens without a view.
     */
    override fun onUsernameClick(username: String) {
        view?.run {
            this@ChatPresenter.openMemberByUsername(context, router, client, username)
        }
    }

    override fun onMarkDownLinkClicked(stringUri: String) {
        debugx("[] -> $stringUri")
        val uri = stringUri.trim()
        if (uri.startsWith("http")) {
            context.openWebUrl(Uri.parse(uri), false)
        } else uriRouterService?.handleUri(uri)?.run {
            // handleUri returned false, so the link is treated as a web address without a scheme.
            if (!this) context.openWebUrl(Uri.parse("http://$uri"), false)
        } ?: context.openWebUrl(Uri.parse("http://$uri"), false)
    }

    /**
     * A link that contains "purchases" opens the premium screen, but only while the read receipts
     * CTA is enabled; in that case the method returns before routing or analytics. Any other link
     * goes to the URI router, and a tap event is then logged for its last path segment.
     */
    override fun onHornetLinkClick(hornetLink: Uri) {

        // Reads the remote config directly, not through the presenter's generalConfig.
        if (hornetLink.toString().contains("purchases") && (FirebaseRemoteConfigHelper.generalConfig?.readReceiptsPremiumCta?.enabled == true)) {
            PremiumMembershipUtils.showPremiumMembershipScreen(
                context,
                prefs,
                Referrer("Read_receipts"),
                R.string.settings_premium_feature_read_receipts
            )
            return
        } else {
            uriRouterService?.handleUri(path = hornetLink.adaptLaunchHookToRouter())
        }

        // A link without a last path segment is routed but not logged.
        hornetLink.lastPathSegment?.let {
            Analytics.log(
                when {
                    // The checks run in order, so a link whose text contains both "stories" and
                    // "members" is logged as a story tap.
                    hornetLink.toString().contains("stories") -> Chat.TapOnStory(being(storyId, it))
                    hornetLink.toString().contains("places") -> Chat.TapOnPlace(being(placeId, it))
                    hornetLink.toString().contains("events") -> Chat.TapOnEvent(being(eventId, it))
                    hornetLink.toString().contains("members") -> Chat.TapOnGuy(being(profileId, it))
                    else -> Chat.TapOnUnknown(
                        being(unknown, hornetLink.toString()),
                        being(id, it)
                    )
                }
            )
        }
    }

    /**
     * Leaves it to the URI router to open the settings screen.
     */
    override fun onChangeEmailClick() {
        uriRouterService?.handleUri("/settings")
    }

    /**
     * Results are observed on the main thread and the view is told of success or failure. No
     * request is made while no view is attached.
     */
    override fun onResendVerificationClick() {
        view?.run {
            compositeDisposable += client.resendEmailVerification()
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
                .subscribeBy(onError = {
                    view?.onResendValidationFailure()
                }, onComplete = {
                    view?.onResendValidationSuccess()
                })
        }
    }

    override fun onOpenPrivateGalleryClick() {
        view?.run {
            router.openProfilePrivateGallery(memberId)
        }
    }

    /**
     * Removes the conversation on the server and closes the chat on success. The progress
     * indicator is hidden on every outcome, and a failure is passed to the view.
     */
    override fun onRemoveChatClick() {
        view?.run {
            showProgressIndicator()
            compositeDisposable += client.chatsInteractor.removeConversation(memberId)
                .doFinally {
                    view?.hideProgressIndicator()
                }.subscribeBy(onError = {
                    view?.onRemoveChatFailure()
                }, onSuccess = {
                    view?.cancelAndFinish()
                })
        }
    }

    /**
     * Subscribes to a send and ignores its errors. The subscription lives in compositeDisposable,
     * so onStop does not end it.
     */
    private fun sendSingleMessage(singleMessage: Single<MessageResponse>) {
        compositeDisposable += singleMessage.subscribeBy(onError = {
        })
    }

    /**
     * Passes the member's verification level, as the chats interactor reports it, to the caller's
     * callback; null is passed through unchanged.
     */
    override fun setHornetBadge(updateHornetBadge: (isVerified: Boolean?) -> Unit) {
        updateHornetBadge(client.chatsInteractor.getMemberVerificationLevel(memberId))
    }

    /**
     * Overrides the base presenter's setting with false.
     */
    override val isObservingLifecycleUntilViewDetached = false
}
