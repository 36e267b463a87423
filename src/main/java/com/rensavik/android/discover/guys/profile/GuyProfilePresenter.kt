/*
 * Drives a member profile screen: it fetches the full member through a lazily built
 * MemberInteractor, keeps the latest copy in fullMember and binds it to the view, while user
 * actions (follow, block, report, notes, hearts, private gallery requests) call the API and answer
 * through view callbacks. Subscriptions live in three groups: refreshProfileDisposable is filled
 * in onCreate and listens for RefreshProfileEvent, onStopCompositeDisposable is reset in onStart
 * and listens for state changes of this member, and most one-shot requests go into the inherited
 * compositeDisposable. onDestroy disposes the first two. Tab, badge and heart taps are logged
 * through ProfileEventLogger or Analytics.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.MemberPrivatePhotoAccessStateChangedEvent
import com.rensavik.android.bus.events.MemberStateChangedEvent
import com.rensavik.android.bus.events.profile.LoadMomentEvent
import com.rensavik.android.commons.events.UpdateProfileAboutFragmentEvent
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.discover.guys.commons.HornetBadgeSharedPrefs
import com.rensavik.android.discover.guys.commons.events.RefreshProfileEvent
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.request.MemberNote
import com.rensavik.android.models.net.request.MemberNoteWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper.FullMember
import com.rensavik.android.models.net.response.FullMemberWrapper.PhotosAccess
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

import retrofit2.HttpException

/**
 * The client defaults to the shared instance built from context, and isOwnProfile picks the
 * own-profile or other-member branch in most handlers below.
 */
class GuyProfilePresenter(
    val view: GuyProfileContract.GuyProfileView,
    val router: Router,
    val memberSearchResult: MemberSearchResult,
    val isOwnProfile: Boolean,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    /**
     * Built on first use on the main thread; the !! throws when the search result has no id, so
     * getFullMember checks memberId before touching it.
     */
    private val memberInteractor by mainThreadLazy { MemberInteractor(client, memberId!!, isOwnProfile) }
    private val productInteractor = client.productInteractor

    /**
     * Holds the subscriptions opened in onStart; it is rebuilt when already disposed, because a
     * disposed CompositeDisposable disposes anything added to it at once.
     */
    private var onStopCompositeDisposable = CompositeDisposable()

    /**
     * Holds only the RefreshProfileEvent listener from onCreate and is kept apart so that the
     * clear() in onStart does not drop it.
     */
    private var refreshProfileDisposable = CompositeDisposable()

    /**
     * Latest result of getMemberDetails; null until the first fetch succeeds, so notes, hearts,
     * gallery access and logged ids see null before then, and a failed fetch leaves the old value.
     */
    private var fullMember: FullMember? = null

    /**
     * Flips to false on the first moments tab tap or swipe, so LoadMomentEvent is posted at most
     * once per presenter.
     */
    private var shouldPostLoadMoment = true

    /**
     * A getter, not a stored value: every read with a null id calls view.memberIsNull(), so a
     * method that reads memberId twice notifies the view twice.
     */
    val memberId: Long?
        get() = memberSearchResult.id.also { if (it == null) view.memberIsNull() }

    val isMetric: Boolean
        get() = client.sessionKernel.usesMetricUnitsOfMeasure()

    /**
     * The honey balance is fetched in onStart only when this is true.
     */
    val canShowHoney: Boolean
        get() = isOwnProfile && productInteractor.honeyEnabled

    override fun onStart() {
        if (ensureSessionExists(context, client)) {
            // The clear() after the possible rebuild drops listeners left from an earlier start,
            // so calling observeEvents again does not stack a second listener.
            if (onStopCompositeDisposable.isDisposed) onStopCompositeDisposable = CompositeDisposable()
            onStopCompositeDisposable.clear()
            observeEvents()
            if (canShowHoney) getHoneyAccount()

        }
    }

    val myProfile: FullMember?
        get() = client.sessionKernel.session?.profile

    /**
     * Returns false when there is no session, since myProfile is then null.
     */
    fun isMyProfile(memberId: Long): Boolean {
        return myProfile?.id == memberId
    }

    /**
     * Each group is disposed only if still live; onCreate and onStart rebuild them if the
     * presenter is used again.
     */
    override fun onDestroy() {
        if (!onStopCompositeDisposable.isDisposed) {
            onStopCompositeDisposable.dispose()
        }
        if (!refreshProfileDisposable.isDisposed) {
            refreshProfileDisposable.dispose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Rebuilt when disposed so that a presenter going through onDestroy and onCreate again can
        // listen once more.
        if (refreshProfileDisposable.isDisposed) refreshProfileDisposable = CompositeDisposable()
        refreshProfileDisposable += RxEventBus.observable
            .subscribeBy(onNext = { event -> if (event is RefreshProfileEvent) refreshProfile() })
    }

    /**
     * Forces a network fetch, then binds both a search-result wrapper built from the new member
     * and the full member itself.
     */
    private fun refreshProfile() {
        getFullMember(true) {
            view.bind(MemberSearchResult(fullMember))
            fullMember?.apply(view::bind)
        }
    }

    /**
     * Skips when there is no id; after a successful fetch it binds the member and posts
     * UpdateProfileAboutFragmentEvent so the about tab can read the new data.
     */
    fun getFullMember(forceRefresh: Boolean = false) {
        if (memberId != null) {
            getFullMember(forceRefresh) {
                fullMember?.apply { view.bind(this) }
                postEventToUpdateProfileAboutFragment()
            }
        }
    }

    /**
     * Results are moved to the main thread before fullMember is set and the callback runs; errors
     * are only logged, so on failure the callback never runs and fullMember keeps its previous
     * value.
     */
    private fun getFullMember(forceRefresh: Boolean = false, onSuccess: (() -> Unit)? = null) {
        memberId?.let {
            compositeDisposable += memberInteractor.getMemberDetails(forceRefresh)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throwable -> Crashlytics.logException(throwable) },
                    onSuccess = { profile ->
                        fullMember = profile
                        onSuccess?.invoke()
                    }
                )
        }
    }

    private fun postEventToUpdateProfileAboutFragment() {
        RxEventBus.post(UpdateProfileAboutFragmentEvent())
    }

    private fun getHoneyAccount() {
        // A second check through the static ProductInteractor.isHoneyEnabled(context); the balance
        // arrives after a 1000 ms delay on the main thread, and errors are dropped without any
        // view change.
        if (ProductInteractor.isHoneyEnabled(context)) {
            productInteractor.getHoneyBalance()
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { },
                    onSuccess = { view.updateHoneyAccount(it) }
                )
        }
    }

    val walletSession: WalletSessionData?
        get() = client.walletInteractor.walletSession

    /**
     * Acts only on another member with an id. doFinally re-enables the button and hides progress
     * on both outcomes; failure hands the view a retry lambda that calls this method again,
     * success shows the mutual flag and refetches. The tap is logged right after subscribing,
     * whatever the result.
     */
    fun onFollowClick() {
        if (!isOwnProfile && memberId != null) {
            view.showProgressIndicator()
            compositeDisposable += memberInteractor.followMember()
                .doFinally {
                    view.enableFollowButton()
                    view.hideProgressIndicator()
                }
                .subscribeBy(
                    onError = { throwable ->
                        Crashlytics.logException(throwable)
                        view.onFollowStateChangeFailure(false) { onFollowClick() }
                    },
                    onSuccess = { view.onFollowStateChanged(true, it.isMutual); getFullMember(true) }
                )
            Analytics.log(EventIn.Guy.TapOnFollow(being(profileId, memberId)))
        }
    }

    /**
     * On success the shown state uses isFan from the original search result, not the fresh member;
     * failure offers a retry lambda as in onFollowClick.
     */
    fun onUnfollowClick() {
        if (!isOwnProfile && memberId != null) {
            view.showProgressIndicator()
            memberInteractor.unfollowMember()
                .doFinally { view.hideProgressIndicator() }
                .subscribeBy(
                    onComplete = { view.onFollowStateChanged(false, memberSearchResult.isFan); getFullMember(true) },
                    onError = { throwable ->
                        Crashlytics.logException(throwable)
                        view.onFollowStateChangeFailure(true) { onUnfollowClick() }
                    }
                )
            Analytics.log(EventIn.Guy.TapOnUnfollow(being(profileId, memberId)))
        }
    }

    fun onHornetBadgeClick() {
        // The click is stored before updateHornetBadgeImageView so the view can read it; own
        // profile then opens the badge screen, others the info screen.
        HornetBadgeSharedPrefs(context).setHasClickedOnBadge()
        view.updateHornetBadgeImageView()

        if (isOwnProfile) {
            view.navigateToHornetBadgeScreen()
            return
        }

        view.navigateToHornetBadgeInfoScreen()
    }

    fun onChatClicked() {
        if (!(isOwnProfile)) {
            ProfileEventLogger.Guy_tapOnChat(fullMember?.id)
        }
    }

    fun onPhotoSwipe(direction: String) {
        if (!(isOwnProfile)) {
            ProfileEventLogger.Guy_swipe(fullMember?.id, direction)
        }
    }

    fun stingMember() {
        // The tap is logged before the checks, so it is logged even when no heart is sent.
        logTapOnHeart()

        val session = client.sessionKernel.session
        if (fullMember != null && session != null) {
            // Sends only when both fullMember and a session exist, and needs the session profile
            // id non-null. An HTTP 422 maps to the no-more-hearts-today message; any other error
            // shows the generic failure text.
            compositeDisposable += client.chatsInteractor.sendMessage(HeartMessage(fullMember!!.id, session.profile.id!!))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throwable ->
                        Crashlytics.logException(throwable)
                        view.onSendStingFailure(if (throwable is HttpException && throwable.code() == 422) R.string.chat_no_more_heart_messages_today else R.string.profile_stickers_failed_null)
                    },
                    onSuccess = { }
                )
        }
    }

    private fun logTapOnHeart() {
        if (!(isOwnProfile)) {
            ProfileEventLogger.Guy_tapOnHeart(fullMember?.id)
        }
    }

    fun onCommunityBadgeClick(badge: Badge) {
        debugx("open ${badge.communityUrl}")

        // In-app routing is tried first; only when it declines or no session exists is the URL
        // opened through openWebUrl.
        if (!handleUri(badge.communityUrl)) {
            val uri = Uri.parse(badge.communityUrl)
            context.openWebUrl(uri, true)
        }

        if (isOwnProfile) {
            ProfileEventLogger.tapOnBadge(badge)
        } else {
            // The badge name must be non-null; it is lowercased with Locale.US so the logged value
            // does not change with the device language.
            ProfileEventLogger.guyTapOnBadge(memberId, badge.name!!.lowercase(Locale.US))
        }
    }

    /**
     * Returns false with no session; otherwise whatever UriRouterService reports for the URI, with
     * this presenter passed to it.
     */
    fun handleUri(uri: String): Boolean =
        client.sessionKernel.session?.let { session ->
            val uriRouterService = UriRouterService(router, this, session)
            uriRouterService.handleUri(uri, null)
        } ?: false

    fun onAboutTabSwiped() {
    }

    fun onAboutTabTapped() {
        ProfileEventLogger.tapOnAboutTab(isOwnProfile, memberId)
    }

    fun onFeedTabSwiped() {
    }

    fun onFeedTabTapped() {
        ProfileEventLogger.tapOnFeedTab(isOwnProfile, memberId)
    }

    fun onMomentsTabTapped() {
        ProfileEventLogger.tapOnGridTab(isOwnProfile, memberId)
        postLoadMomentOnce()
    }

    fun onMomentsTabSwiped() {
        postLoadMomentOnce()
    }

    private fun postLoadMomentOnce() {
        if (shouldPostLoadMoment) {
            shouldPostLoadMoment = false
            RxEventBus.post(LoadMomentEvent())
        }
    }

    fun onFollowingClicked() {
        router.openMemberFavourites(memberId!!)
    }

    fun logTapOnFollowing() {
        ProfileEventLogger.tapOnFollowing(isOwnProfile, memberId)
    }

    fun logTapOnPosts() {
        ProfileEventLogger.tapOnPosts(isOwnProfile, memberId)
    }

    fun logTapOnFollowers() {
        ProfileEventLogger.tapOnFollowers(isOwnProfile, memberId)
    }

    fun onFollowersClicked() {
        router.openMemberFollowers(memberId!!)
    }

    /**
     * A known lastOnline always decides the text; only without it does the status icon count,
     * where ONLINE or ACTIVE reads recently and anything else offline.
     */
    fun assembleLastOnlineTextAndStatus(): String {
        val lastOnline = memberSearchResult.lastOnline
        val statusIcon = memberSearchResult.statusIcon

        return when {
            lastOnline != null -> {
                // Age of lastOnline in seconds. Thresholds: under 600 s reads "recently", under
                // 3600 s gives minutes (1500 s is 25), under 86400 s gives hours (7200 s is 2),
                // under 604800 s gives days, else offline. A future lastOnline makes diff negative
                // and reads "recently".
                val diff = ZonedDateTime.now(ZoneOffset.UTC).toInstant().epochSecond -
                    lastOnline.withZoneSameInstant(ZoneOffset.UTC).toInstant().epochSecond
                when {
                    diff < TimeUnit.MINUTES.toSeconds(10) -> resources.getString(R.string.profile_last_online_recently)
                    diff < TimeUnit.MINUTES.toSeconds(60) -> resources.getQuantityString(
                        R.plurals.profile_last_online_minutes_ago, TimeUnit.SECONDS.toMinutes(diff).toInt(),
                        TimeUnit.SECONDS.toMinutes(diff).toInt()
                    )
                    diff < TimeUnit.HOURS.toSeconds(24) -> resources.getQuantityString(
                        R.plurals.profile_last_online_hours_ago, TimeUnit.SECONDS.toHours(diff).toInt(),
                        TimeUnit.SECONDS.toHours(diff).toInt()
                    )
                    // Example: 200000 s is at least 86400 and under 604800, and toDays truncates
                    // it to 2, used both as plural quantity and as format argument.
                    diff < TimeUnit.DAYS.toSeconds(7) -> resources.getQuantityString(
                        R.plurals.profile_last_online_days_ago, TimeUnit.SECONDS.toDays(diff).toInt(),
                        TimeUnit.SECONDS.toDays(diff).toInt()
                    )
                    else -> resources.getString(R.string.profile_last_online_offline)
                }
            }
            statusIcon == StatusIcon.ONLINE || statusIcon == StatusIcon.ACTIVE -> resources.getString(R.string.profile_last_online_recently)
            else -> resources.getString(R.string.profile_last_online_offline)
        }
    }

    /**
     * The block event is logged only when an id exists; on completion the view closes the
     * activity.
     */
    fun onBlockMemberClick() {
        memberId?.let { Analytics.log(EventIn.Guy.TapOnBlock(being(profileId, it))) }

        view.showProgressIndicator()
        compositeDisposable += memberInteractor.blockMember()
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onComplete = { view.showProgressIndicator(); view.closeActivityAfterBlock() },
                onError = { throwable ->
                    view.hideProgressIndicator()
                    Crashlytics.logException(throwable)
                }
            )
    }

    /**
     * Completion also ends in closeActivityAfterBlock, the same exit as blocking.
     */
    fun onReportMemberClick(reportReason: ReportLookup, reportText: String) {
        memberId?.let { Analytics.log(EventIn.Guy.TapOnReport()) }

        view.showProgressIndicator()
        compositeDisposable += memberInteractor.reportMember(reportReason, reportText)
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onComplete = { view.closeActivityAfterBlock() },
                onError = { throwable ->
                    view.hideProgressIndicator()
                    Crashlytics.logException(throwable)
                }
            )
    }

    fun onAddNoteClicked() {
        view.showAddNoteDialog(fullMember?.note)
    }

    fun onNoteAdded(note: String) {
        // Needs a non-null memberId; on completion the member is refetched so the next dialog
        // opens with the saved note.
        val addNoteObservable = client.addMemberNote(MemberNoteWrapper(MemberNote(memberId!!, note)))
        compositeDisposable += addNoteObservable.subscribeBy(
            onComplete = { getFullMember(true) },
            onError = { Crashlytics.logException(it) }
        )
    }

    fun privateGalleryClicked() {
        // Own profile counts as GRANTED; NONE sends an access request, while PENDING or a null
        // state before the first fetch fall to the empty branch.
        when (if (isOwnProfile) PhotosAccess.GRANTED else fullMember?.privatePhotosAccess) {
            PhotosAccess.GRANTED -> openPrivateGallery()
            PhotosAccess.NONE -> requestPrivateGalleryAccess()
            else -> { /* do nothing */
            }
        }
    }

    private fun requestPrivateGalleryAccess() {
        // Rechecks access, so a call with own profile or granted access opens the gallery instead
        // of asking.
        if (isOwnProfile || fullMember?.privatePhotosAccess == PhotosAccess.GRANTED) {
            openPrivateGallery()
            return
        }
        memberId?.let {
            Analytics.log(EventIn.Guy.TapOnRequestPhotoAccess(being(profileId, it.toString())))
            // Needs a live session; the request goes as a PermissionRequestMessage from the
            // current profile, and on success the view shows PENDING.
            val me = client.sessionKernel.session!!.profile
            val message = PermissionRequestMessage(it, me.id)
            val requestPrivateGallerySubscription =
                client.chatsInteractor.sendMessage(message).doFinally { }
            compositeDisposable += requestPrivateGallerySubscription.subscribeBy(
                onSuccess = { view.photoStateChanged(PhotosAccess.PENDING) },
                onError = { Crashlytics.logException(it) }
            )
        }
    }


    fun openPrivateGallery() {
        // Only an own profile with an id skips the access check; every other case needs fullMember
        // to show GRANTED before the gallery opens with memberId.
        if (!isOwnProfile || memberId == null) {
            if (fullMember?.privatePhotosAccess != PhotosAccess.GRANTED) return
        }
        router.openProfilePrivateGallery(memberId!!)
    }

    fun handleHashtag(hashtag: String) {
        if (router != null) {
            // Opens member discovery with a hashtag search for the tapped tag.
            router.openDiscoverGuys(MemberListId.SearchHashtagsQuery(hashtag))
        }
    }

    private fun observeEvents() {
        // The filter reads memberId at each event, so only MemberStateChangedEvent for this member
        // passes; the handler acts only on the private photo access subtype.
        val memberEvents: Observable<Event> =
            RxEventBus.observable.filter { event ->
                event is MemberStateChangedEvent && event.memberId == memberId
            }

        onStopCompositeDisposable += memberEvents.subscribeBy(
            onNext = { event ->
                if (event is MemberPrivatePhotoAccessStateChangedEvent) {
                    view.photoStateChanged(event.photoAccessState)
                    // The member's photos change with his answer (granted: his private ones come
                    // too), so he is fetched again, as the v8 profile does.
                    getFullMember(true)
                }
            }
        )
    }
}
