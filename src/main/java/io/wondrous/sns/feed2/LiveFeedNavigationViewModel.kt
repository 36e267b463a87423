/*
 * Turns taps on feed announcements into navigation streams and decides whether a broadcast may
 * start. Callers push clicked announcements into announcementClick, and ofType splits them by
 * class. Each branch combines the click with the latest live config or the current user, then
 * emits on one of the public streams: openWebPage, openBroadcast, openProfile, the announcement
 * modals or sendFeedback. Config, profile and per-branch streams are shared with
 * replay().refCount(), so several subscribers reuse one upstream subscription. The concrete
 * LiveFeedNavigationViewModel adds event holders and triggerStartBroadcasting, which reads the
 * flags that the base class keeps.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.data.model.SnsUserDetails.Companion.activeBroadcastId
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.meetme.util.android.Networks
import com.meetme.util.time.SnsClock
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.util.SingleEventLiveData
import io.wondrous.sns.util.SnsCameras
import io.wondrous.sns.util.SnsNetworks
import javax.inject.Inject
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.announcement.AnnouncementDisplayType
import io.wondrous.sns.data.model.announcement.ContestAnnouncement
import io.wondrous.sns.data.model.announcement.FeedbackAnnouncement
import io.wondrous.sns.data.model.announcement.ShowAnnouncement
import io.wondrous.sns.data.model.announcement.UserAnnouncement
import io.wondrous.sns.data.model.announcement.WebLinkAnnouncement
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.profileresult.UserProfileResult
import sns.option.Option
import sns.option.toOption

/**
 * Handles the navigation events within the feed.
 */
abstract class LiveFeedNavigationViewModelKt(
    configRepository: ConfigRepository,
    val profileRepository: SnsProfileRepository,
    metadata: MetadataRepository,
    val clock: SnsClock
) : RxViewModel() {

    companion object {
        // determine whether or not an announcement should be displayed in a modal dialog or a webview
        @JvmStatic
        fun shouldShowInModal(type: AnnouncementDisplayType, defaultValue: Boolean) = when (type) {
            AnnouncementDisplayType.MODAL_DIALOG -> true
            AnnouncementDisplayType.WEB_VIEW -> false
            // Example: a DEFAULT announcement is shown modally when live config has
            // modalDisplayEnabled true, and opens as a page when it is false.
            AnnouncementDisplayType.DEFAULT -> defaultValue
        }
    }

    data class OpenProfile(val profile: StreamerProfile, val isSelf: Boolean, val trackingEvent: String)
    data class OpenBroadcast(val id: String, val source: String)

    data class ShowDisplay(val show: ShowAnnouncement, val isModal: Boolean)

    /**
     * broadcastId holds the host's active broadcast id, or is empty when the fetched host profile
     * has none.
     */
    data class ShowDisplayBroadcast(val display: ShowDisplay, val broadcastId: Option<String>)

    data class ContestDisplay(val contest: ContestAnnouncement, val isModal: Boolean)

    data class WebLinkDisplay(val webLink: WebLinkAnnouncement, val isModal: Boolean)

    /**
     * Read by triggerStartBroadcasting; nothing in this class assigns it, so callers set it before
     * asking to broadcast.
     */
    var roadblockRequired = false
    /**
     * Kept current by the init subscription on the main thread and read by
     * triggerStartBroadcasting; it stays false until that subscription delivers a value.
     */
    var shouldRequirePhotoToStream = false

    /**
     * Shared so the modal default and the photo check reuse one config subscription; replay()
     * hands late subscribers the values already emitted.
     */
    private val liveConfig = configRepository.liveConfig
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    val currentProfile = profileRepository.getCurrentProfile()
        .filterValue()
        .replay()
        .refCount()
    private val currentProfileId = profileRepository.currentUserId()
        .replay()
        .refCount()
        .subscribeOn(Schedulers.io())

    /**
     * Entry point for every announcement click; ofType routes each item to the branch for its
     * class, and items of any other class are ignored.
     */
    val announcementClick: PublishSubject<Any> = PublishSubject.create()

    // modal default for announcements whose display type leaves the choice to the app
    private val announcementModalDefault = liveConfig
        .map { it.announcementsConfig.modalDisplayEnabled }

    // web link announcements

    private val webLinkDisplay = announcementClick.ofType(WebLinkAnnouncement::class.java)
        .withLatestFrom(announcementModalDefault) { webLink, modalDefault ->
            WebLinkDisplay(webLink, shouldShowInModal(webLink.display, modalDefault))
        }
        .replay()
        .refCount()
        .subscribeOn(Schedulers.io())

    /**
     * The withLatestFrom calls above drop any click made before live config has emitted, so such a
     * click opens nothing; the same holds for show and contest clicks.
     */
    private val openWebLinkPage = webLinkDisplay
        .filter { !it.isModal }
        .map { it.webLink.webPageUrl }

    /**
     * Modal web links emit the announcement itself so the view can build its dialog, while
     * non-modal ones become URLs in openWebPage.
     */
    val openWebLinkAnnouncementModal = webLinkDisplay
        .filter { it.isModal }
        .map { it.webLink }

    // show announcements

    private val showDisplay = announcementClick.ofType(ShowAnnouncement::class.java)
        .withLatestFrom(announcementModalDefault) { show, modalDefault ->
            ShowDisplay(show, shouldShowInModal(show.display, modalDefault))
        }
        .replay()
        .refCount()
        .subscribeOn(Schedulers.io())

    // an active show looks up whether its host is currently broadcasting
    private val activeShowBroadcast = showDisplay
        .filter { it.show.isActive(clock) }
        .switchMap { display ->
            metadata.getStreamerProfile(
                display.show.userId.toString(),
                listOf(StreamerProfileParams.BROADCAST.value)
            )
                .map { profile -> ShowDisplayBroadcast(display, profile.activeBroadcastId().toOption()) }
                .toObservable()
                .toResult()
                .success()
                .subscribeOn(Schedulers.io())
        }
        .share()

    /**
     * defined() unwraps the Option, so only shows whose host has an active broadcast reach
     * OpenBroadcast. In activeShowBroadcast, switchMap drops an unfinished lookup when another
     * active show is clicked.
     */
    private val openShowBroadcast = activeShowBroadcast
        .map { it.broadcastId }
        .defined()
        .map { broadcastId -> OpenBroadcast(id = broadcastId, source = "announcement") }

    /**
     * This is the complement of openShowBroadcast: an active show whose host is not broadcasting
     * falls back to the same page-or-modal handling as an inactive show. share() lets both
     * branches use a single profile lookup per click.
     */
    private val activeShowWithoutBroadcast = activeShowBroadcast
        .filter { !it.broadcastId.isDefined }
        .map { it.display }
        .share()

    /**
     * isActive is checked against clock when the click arrives, so the same show can take the
     * active path on one click and this path on a later one.
     */
    private val inactiveShow = showDisplay
        .filter { !it.show.isActive(clock) }
        .share()

    /**
     * Example: an inactive show with display type WEB_VIEW emits its webPageUrl here, and with
     * MODAL_DIALOG it goes to openShowAnnouncementModal instead.
     */
    private val openShowPage = Observable.merge(inactiveShow, activeShowWithoutBroadcast)
        .filter { !it.isModal }
        .map { it.show.webPageUrl }

    val openShowAnnouncementModal = Observable.merge(inactiveShow, activeShowWithoutBroadcast)
        .filter { it.isModal }
        .map { it.show }

    // user announcements, the user id of the announcement is the broadcaster id

    private val userAnnouncementProfile = announcementClick.ofType(UserAnnouncement::class.java)
        .replay()
        .refCount()
        .switchMap {
            // The profile is fetched with the BROADCAST param, and its activeBroadcastId later
            // decides between openBroadcast and openProfile. switchMap drops the lookup for an
            // earlier click, and withLatestFrom drops profiles that arrive before currentUserId
            // has emitted.
            metadata.getStreamerProfile(
                it.userId.toString(),
                listOf(StreamerProfileParams.BROADCAST.value)
            )
                .toObservable()
                .toResult()
                .success()
                .subscribeOn(Schedulers.io())
        }
        .withLatestFrom(currentProfileId) { streamerProfile, currentProfileId ->
            OpenProfile(
                profile = streamerProfile,
                isSelf = streamerProfile.tmgUserId == currentProfileId,
                trackingEvent = "announcement"
            )
        }

    // contest announcements

    private val contestDisplay = announcementClick.ofType(ContestAnnouncement::class.java)
        .withLatestFrom(announcementModalDefault) { contest, modalDefault ->
            ContestDisplay(contest, shouldShowInModal(contest.display, modalDefault))
        }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    /**
     * Same split as web links: non-modal contests feed openWebPage with their page URL, and modal
     * ones go to openContestAnnouncementModal.
     */
    private val openContestPage = contestDisplay
        .filter { !it.isModal }
        .map { it.contest.webPageUrl }

    val openContestAnnouncementModal = contestDisplay
        .filter { it.isModal }
        .map { it.contest }

    /**
     * Two kinds of click open a broadcast with source "announcement": an active show with a
     * broadcasting host, and a user announcement whose profile has an active broadcast id.
     */
    val openBroadcast: Observable<OpenBroadcast> = Observable.merge(
        openShowBroadcast,
        userAnnouncementProfile
            .map { it.profile.activeBroadcastId().toOption() }
            .defined()
            .map { broadcastId -> OpenBroadcast(id = broadcastId, source = "announcement") }
    )

    /**
     * This is the complement of the user branch of openBroadcast, so a user announcement opens
     * either the broadcast or the profile, chosen by activeBroadcastId.
     */
    val openProfile = userAnnouncementProfile
        .filter { it.profile.activeBroadcastId() == null }

    // feedback announcements

    private val feedbackDestination = announcementClick.ofType(FeedbackAnnouncement::class.java)
        .map { it.destination }
        .replay()
        .refCount()
        .subscribeOn(Schedulers.io())

    /**
     * Collects every URL destination. Feedback destinations beginning with "http", which also
     * covers "https", open here, and all others go to sendFeedback.
     */
    val openWebPage: Observable<String> = Observable.merge(
        openWebLinkPage,
        openShowPage,
        feedbackDestination.filter { it.startsWith("http") },
        openContestPage
    )

    data class FeedbackMail(
        val destination: String,
        val userId: String
    )

    /**
     * Pairs a non-http feedback destination with the signed-in user's tmgUserId; a click made
     * before currentProfile has emitted is dropped by withLatestFrom.
     */
    val sendFeedback = feedbackDestination
        .filter { !it.startsWith("http") }
        .withLatestFrom(currentProfile) { destination, user ->
            FeedbackMail(
                destination = destination,
                userId = user.tmgUserId
            )
        }
        .subscribeOn(Schedulers.io())

    init {
        // While config requires a photo, follows later profile changes; otherwise the flag is
        // false. The flag becomes true when the profile has no picture. On error the stream ends
        // and the flag keeps its last value.
        disposables += liveConfig
            .map { it.requirePhotoToStream }
            .switchMap { required ->
                if (required) currentProfile.map { profile -> profile.profilePicSquare == null }
                else Observable.just(false)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty<Boolean>())
            .subscribe { shouldRequirePhotoToStream = it }
    }

    // favourite button

    val favoriteChange: PublishSubject<UserProfileResult> = PublishSubject.create()

    /**
     * Each click flips the follow state, so following=false sends follow=true. Only a completed
     * follow emits Unit, while an unfollow maps to false and is filtered out; flatMap lets
     * overlapping requests all run.
     */
    val favorited = favoriteChange
        .flatMap { result ->
            val follow = !result.following
            profileRepository
                .follow(result.tmgUserId, follow, result.followSource, null)
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(Unit))
                .toResult()
                .success()
                .map { follow }
        }
        .filter { it }
        .map { Unit }
}

open class LiveFeedNavigationViewModel @Inject constructor(
    @JvmField val mAppSpecifics: SnsAppSpecifics,
    @JvmField val mCameraUtils: SnsCameras,
    @JvmField val mNetworkUtils: SnsNetworks,
    @JvmField val mConnectionAlertPreference: ConnectionAlertNagPreference,
    @JvmField val mConfigRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    @JvmField val mSearchRepository: SearchRepository,
    metadataRepository: MetadataRepository,
    clock: SnsClock
) : LiveFeedNavigationViewModelKt(
    mConfigRepository,
    profileRepository,
    metadataRepository,
    clock
) {

    @JvmField
    val mStartBroadcastingEvent = SingleEventLiveData<Void>()
    @JvmField
    val mDeviceHasNoCameraEvent = SingleEventLiveData<Void>()
    @JvmField
    val mBroadcasterConnectionAlertEvent = SingleEventLiveData<Void>()
    @JvmField
    val mShouldRequirePhotoToStreamEvent = SingleEventLiveData<Void>()
    @JvmField
    val mShowProfileRoadblockEvent = SingleEventLiveData<Void>()
    @JvmField
    val mOpenAppStoreEvent = SingleEventLiveData<Void>()
    @JvmField
    val mLiveUnavailableEvent = SingleEventLiveData<Void>()
    @JvmField
    val mSwitchToTabEvent = SingleEventLiveData<LiveFeedTab>()
    @JvmField
    val mShowAdvancedFilters = SingleEventLiveData<SnsSearchFilters>()
    @JvmField
    val mOpenToolsEvent = SingleEventLiveData<ToolsMenuVisibility>()
    @JvmField
    val mTopStreamerLearnMoreUrl = MutableLiveData<String>()

    @JvmField
    val mOpenFavoritesSubject = PublishSubject.create<Any>()

    /**
     * Runs the checks in a fixed order: camera, connection alert, photo requirement, then profile
     * roadblock. It posts the event of the first check that fails and returns, so
     * mStartBroadcastingEvent is posted only when all pass. The events are typed Void, so null is
     * the only value posted.
     */
    fun triggerStartBroadcasting() {
        if (!mCameraUtils.hasCamera()) {
            mDeviceHasNoCameraEvent.value = null
            return
        }

        // If the user has been nagged in the last 24 hours, don't bother them.
        val mobileNag = mConnectionAlertPreference.get()
        // Example: with the last nag stored at time T, the wifi check runs again once the clock
        // reaches T + 86400000 ms. This method reads the stored time but never updates it.
        if (mobileNag + 86400000L <= System.currentTimeMillis()) {
            val context: Context = mNetworkUtils.context
            // Without the wifi state permission the connection type can't be checked, so no alert is shown
            val notOnWifi =
                if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED) {
                    false
                } else {
                    !Networks.isConnectedToWifi(context)
                }
            if (notOnWifi) {
                mBroadcasterConnectionAlertEvent.value = null
                return
            }
        }

        // This is whatever the init subscription last delivered: true only while config requires a
        // photo and the current profile has no profilePicSquare.
        if (shouldRequirePhotoToStream) {
            mShouldRequirePhotoToStreamEvent.value = null
            return
        }

        if (roadblockRequired) {
            mShowProfileRoadblockEvent.value = null
            return
        }

        mStartBroadcastingEvent.value = null
    }

}
