/*
 * Holds the state of one member's profile page. It loads the member's full details through a
 * MemberInteractor, keeps them in fullMember, and hands them to the page through view callbacks,
 * Compose states and the ViewLiveData stream. Which member is shown comes from memberSearchResult,
 * so that field must be set before any load or action, and comparing it with ownId decides whether
 * the page is the user's own profile. onCreate subscribes to the event bus so that refresh,
 * video-feed and photo-access events reload the member. User actions such as follow, private
 * photos, verification and galleries go through the interactor, the chat service or the router.
 */
package com.rensavik.android.features.profile.v8.hub

import com.rensavik.android.features.profile.v8.moments.MomentsActivity
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.features.rxjava.plusAssign
import android.animation.LayoutTransition
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.MemberPrivatePhotoAccessStateChangedEvent
import com.rensavik.android.bus.events.UserVideoFeedRefreshedEvent
import com.rensavik.android.bus.events.UserVideoPendingEvent
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.events.UpdateProfileAboutFragmentEvent
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.extensions.getApiErrorMessage
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.discover.guys.commons.events.RefreshProfileEvent
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.features.membership.MembershipBadges
import com.rensavik.android.features.profile.boost.ProfileBoostController
import com.rensavik.android.features.profile.v8.composables.ProfileAvatarData
import com.rensavik.android.features.v8.api.IdentityVerificationInteractor
import com.rensavik.android.features.v8.api.IdentityVerificationState
import com.rensavik.android.features.v8.api.isVerificationVerified
import com.rensavik.android.features.v8.utils.getPrivatePhotoCount
import com.rensavik.android.features.v8.utils.isIdentityVerified
import com.rensavik.android.features.v8.verification.events.VerificationEventLogger
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.isFree
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper.PhotosAccess
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.user_video.consume.UserVideoPagingActivity
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.di.ISimpleDi
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.net.Response
import com.rensavik.feature.discover.data.model.travel.TravellingWhenLookup
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.collections.emptyList
import org.threeten.bp.ZonedDateTime

/**
 * Injected by Hilt. The injected simpleDi is read only by updatePrivacySettings; every other
 * member reaches services through the static SimpleDi, whose client may be null, and each such
 * call then does nothing.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    app: Application,
    val simpleDi: ISimpleDi
) : AViewModel(app) {

    private val paidInvisible = AtomicConfig.getPaidInvisible()

    val profileBoostController: ProfileBoostController = ProfileBoostController()

    /**
     * Posts the member id once their private photos are unlocked (a request was accepted, or
     * access was bought at the request limit), so the page loads the member again.
     */
    val memberUnlock = MutableLiveData<Long?>()

    /**
     * The attached page that receives bind, progress and photo-state callbacks. It is nullable, so
     * every callback is skipped while no page is attached.
     */
    var view: ProfilePageView? = null
    var memberListId: MemberListId? = null
    /**
     * The source of memberId. While it is null, memberId is 0, and the follow and unfollow actions
     * do nothing because they require a positive id.
     */
    var memberSearchResult: MemberList.MemberSearchResult? = null
    /**
     * The last successfully loaded details, replaced on each fetch. It is null until the first
     * load, so the getters below fall back to 0, false or null until then.
     */
    var fullMember: FullMemberWrapper.FullMember? = null
    var positionInPager: Int = 0
    val isPurchasedVerificationNotFinished: MutableState<Boolean> = mutableStateOf(false)

    /**
     * One-off messages to the page. This class posts the loaded member, the load error and the
     * entitlement error here.
     */
    val viewLiveData = MutableLiveData<ViewLiveData>()
    val postsCountState = mutableStateOf(0L)
    val locationState = mutableStateOf<String?>(null)
    val profileAvatarDataState = mutableStateOf(ProfileAvatarData())
    val profileComposableData = mutableStateOf(ProfileComposableData())

    val hasPublicPhotosState = mutableStateOf(false)
    val hasPrivatePhotosState = mutableStateOf(false)
    val createdAtState = mutableStateOf<ZonedDateTime?>(null)
    val badgesState = mutableStateOf<List<Badge>>(emptyList())

    val aboutDescriptionState = mutableStateOf<ProfileInfoDescription?>(null)
    val relationshipState = mutableStateOf<Lookup?>(null)
    val lookingForState = mutableStateOf<List<Lookup>>(emptyList())
    val genderSexualityPronounsState = mutableStateOf<String?>(null)
    val instagramHandleState = mutableStateOf<String?>(null)

    val bioState = mutableStateOf("")
    val kysState = mutableStateOf<FullMemberWrapper.FullMember.KnowYourStatus?>(null)
    val vaccinsState = mutableStateOf<List<Lookup>>(emptyList())
    val showAboutState = mutableStateOf(false)
    val showHealthInfoState = mutableStateOf(false)
    val photoAccessState = mutableStateOf(FullMemberWrapper.PhotosAccess.NONE)

    val isIdentityVerified = mutableStateOf(false)
    val isMembershipBadgeShowingState = mutableStateOf(false)
    val membershipLevelState = mutableStateOf(0)
    /**
     * Starts with the identity verification entitlement known at construction. getFullMember and
     * EntitlementReceivedEvent refresh it, and verify reads it to detect a pending verification.
     */
    val entitlementComposeState = mutableStateOf<Entitlement?>(
        SimpleDi.getIdentityVerificationEntitlement()
    )
    /**
     * Defaults to visible when there is no client.
     */
    val isVisibleState = mutableStateOf(SimpleDi.client()?.isVisible ?: true)
    /**
     * Captured once, at construction. If the client is missing then, it stays null and onCreate
     * never fetches the honey balance.
     */
    val productInteractor = SimpleDi.client()?.productInteractor

    val verificationEventLogger = VerificationEventLogger()

    /**
     * True only once a member with at least one badge is loaded.
     */
    val hasMembership: Boolean
        get() = fullMember?.badges?.isNotEmpty() == true

    /**
     * Checks the public count first and only falls back to the private count when that is zero.
     * For example, 0 public and 2 private photos gives true.
     */
    val hasPhotos: Boolean
        get() {
            if (publicPhotosCount > 0) return true
            // getPrivatePhotoCount receives isOwnProfile, so the private count can differ for the
            // owner and for viewers.
            val privatePhotos = fullMember?.getPrivatePhotoCount(isOwnProfile) ?: 0
            return privatePhotos > 0
        }

    /**
     * 0 when no search result is set.
     */
    val memberId: Long
        get() = memberSearchResult?.id ?: 0L

    /**
     * Builds a new interactor on every access, bound to the current memberId and isOwnProfile, so
     * later changes to memberSearchResult take effect. Each caller gets null, and does nothing,
     * when there is no client.
     */
    val memberInteractor: MemberInteractor?
        get() {
            return SimpleDi.client()?.let {
                MemberInteractor(
                    it,
                    memberId,
                    isOwnProfile
                )
            }
        }

    val publicPhotosCount: Int
        get() {
            // Adds the previewed photos and the remaining gallery size. For example, 4 previewed
            // and 10 remaining gives 14. It gives 0 when there is no member or no preview.
            return fullMember?.let { (it.galleryPreview?.photos?.size ?: 0) + (it.galleryPreview?.remainingGallerySize ?: 0) } ?: 0
        }

    val travellingWhenLookup: TravellingWhenLookup?
        get() {
            val member = fullMember ?: return null
            val commonsService = SimpleDi.client() ?: return null
            val lookupKernel = commonsService.lookupKernel
            // Picks the travellingWhen lookup entry whose id equals the member's travellingWhen
            // value. It returns null if the member, the client, the lookups or a matching entry is
            // missing.
            return lookupKernel.lookups?.travellingWhen?.firstOrNull { member.travellingWhen == it.data.id }?.data
        }

    /**
     * ownId is -1 without a session profile, so an unset memberId of 0 does not match it.
     */
    val isOwnProfile: Boolean
        get() = ownId == memberId

    /**
     * Always the exact negation of isOwnProfile.
     */
    val isTheirProfile: Boolean
        get() = ownId != memberId

    /**
     * Requests the details on the io scheduler and handles the result on the main thread. On
     * success, fullMember is stored before BindFUllMember is posted and onLoaded runs, so onLoaded
     * sees the new member. On error, only the error message is posted and the exception logged;
     * onLoaded is not called. The subscription goes into disposable, so it is cut when that is
     * disposed.
     */
    fun fetchFullMember(includeVideoFeed: Boolean, onLoaded: () -> Unit) {
        memberInteractor?.let { interactor ->
            disposable += interactor.getMemberDetails(includeVideoFeed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { response ->
                        fullMember = response
                        viewLiveData.value = ViewLiveData.BindFUllMember(response)
                        onLoaded.invoke()
                    },
                    onError = {
                        viewLiveData.value = ViewLiveData.BindFUllMemberError(it)
                        Crashlytics.logException(it)
                    }
                )
        }
    }

    /**
     * Sets up the subscriptions that live as long as the composite disposable: an optional honey
     * balance fetch and the event-bus listener.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Adding a subscription to an already disposed CompositeDisposable disposes it at once.
        // The composite is therefore replaced before anything is added, for example when the
        // lifecycle creates the page again.
        if (disposable.isDisposed) {
            disposable = CompositeDisposable()
        }

        // The honey balance is fetched only on the user's own profile, and only when the product
        // interactor reports honey enabled for its context.
        if (isOwnProfile && productInteractor?.let { ProductInteractor.isHoneyEnabled(it.context) } == true) {
            SimpleDi.client()?.let { commonsService ->
                commonsService.sessionKernel.onResume()
                val session = commonsService.sessionKernel.session
                // The session must also carry the HONEY feature flag. Both checks have to pass.
                if (session?.settings?.hasFeatureEnabled(SessionData.Session.Settings.FeatureFlag.HONEY) == true) {
                    // The success result is delayed by 1000 ms before it reaches the main thread.
                    // Errors are ignored, leaving the balance view unchanged.
                    productInteractor?.let { productCommons ->
                        disposable += productCommons.getHoneyBalance(false)
                            .subscribeOn(Schedulers.io())
                            .delay(1000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {},
                                onSuccess = { response ->
                                    view?.let { fragment ->
                                        fragment.binding?.run {
                                            // Checked again on the page itself, since the page may
                                            // have changed by the time the delayed result arrives.
                                            if (fragment.isOwnProfile) {
                                                // The balance goes through toInt, so any fraction is
                                                // dropped. A missing balance shows as "0".
                                                honeyBalance.setText(
                                                    response.balance?.toInt()?.toString() ?: "0"
                                                )
                                                honeyBalance.visibility = View.VISIBLE
                                                // Enables CHANGING transitions and switches the
                                                // container to WRAP_CONTENT, so it animates to fit
                                                // the new text. The params are assigned back so the
                                                // layout picks up the new width.
                                                honeyLayout?.let { layout ->
                                                    layout.layoutTransition?.enableTransitionType(
                                                        LayoutTransition.CHANGING
                                                    )
                                                    val lp = layout.layoutParams
                                                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                                    layout.layoutParams = lp
                                                }
                                            }
                                        }
                                    }
                                }
                            )
                    }
                }
            }
        }
        // Only Event instances pass the filter. The branches below are checked in order, and any
        // other event type is ignored.
        disposable += RxEventBus.observable
            .filter { it is Event }
            .subscribeBy {
                if (it is RefreshProfileEvent) {
                    // An explicit refresh always reloads with the video feed.
                    getFullMember(true)
                } else if (it is EntitlementReceivedEvent) {
                    entitlementComposeState.value = it.entitlement
                    // On the user's own profile, verification follows the new entitlement. On
                    // another profile, it follows the loaded member, and is false before a load.
                    isIdentityVerified.value = if (isOwnProfile) {
                        it.entitlement.isVerificationVerified()
                    } else {
                        fullMember?.isIdentityVerified() ?: false
                    }
                } else if (it is MemberPrivatePhotoAccessStateChangedEvent) {
                    val photoAccessState = it.photoAccessState
                    // Events for other members are ignored. For this member, the state and page
                    // are updated first, then the member is reloaded with the video feed.
                    if (it.memberId == memberId) {
                        this.photoAccessState.value = photoAccessState
                        view?.photoStateChanged(photoAccessState)
                        getFullMember(true)
                    }
                } else if (it is UserVideoFeedRefreshedEvent || it is UserVideoPendingEvent) {
                    // These video events reload without forcing the video feed. getFullMember then
                    // includes it only if the member was live at the last load.
                    getFullMember(false)
                }
            }
    }

    /**
     * Refreshes the verification entitlement state, then reloads the member. Once loaded, it
     * records live status, binds the page and asks the about section to update.
     */
    fun getFullMember(includeVideoFeed: Boolean) {
        val identityVerificationEntitlement = SimpleDi.getIdentityVerificationEntitlement()
        entitlementComposeState.value = identityVerificationEntitlement
        // For example, includeVideoFeed false with wasLiveStreaming[memberId] true requests the
        // feed. With no entry, or false, it does not.
        fetchFullMember(if (includeVideoFeed) true else wasLiveStreaming[memberId] == true) {
            fullMember?.let { fullMember ->
                wasLiveStreaming[memberId] = fullMember.isLive
                SimpleDi.client()?.let { commonsService ->
                    if (commonsService.userVideoInteractor.userVideoRepository.isCreatingUserVideo()) {
                        fullMember.videoFeedEntryId = 0L
                    }
                }
                view?.bind(fullMember)
            }
            // Posted after every successful load, whether or not a page is attached.
            RxEventBus.post(UpdateProfileAboutFragmentEvent())
        }
    }

    /**
     * Acts only on another member's profile with a positive id. The progress indicator is hidden
     * in doFinally, so it is hidden on success and on error alike.
     */
    fun onFollowClick() {
        if (isTheirProfile && memberId > 0L) {
            view?.showProgressIndicator()
            memberInteractor?.let { interactor ->
                interactor.followMember()
                    .doFinally { view?.hideProgressIndicator() }
                    .subscribeBy(
                        onSuccess = {
                        },
                        onError = {
                            Crashlytics.logException(it)
                            view?.onFollowStateChangeFailure(it.getApiErrorMessage(), false) {
                                // The failure callback lets the page retry by running this method
                                // again, including its checks and the analytics log.
                                onFollowClick()
                            }
                        }
                    )
            }
            // Logged on every qualifying tap, right after the request starts, whatever its
            // outcome.
            Analytics.log(EventIn.Guy.TapOnFollow(ProfileId.being(memberId)))
        }
    }

    /**
     * Mirrors onFollowClick, but the request is a completable and the failure callback receives
     * true instead of false.
     */
    fun onUnfollowClick() {
        if (!isOwnProfile && memberId > 0L) {
            view?.showProgressIndicator()
            memberInteractor?.let { interactor ->
                interactor.unfollowMember()
                    .doFinally { view?.hideProgressIndicator() }
                    .subscribeBy(
                        onComplete = {
                        },
                        onError = {
                            Crashlytics.logException(it)
                            view?.onFollowStateChangeFailure(it.getApiErrorMessage(), true) {
                                onUnfollowClick()
                            }
                        }
                    )
            }
            Analytics.log(EventIn.Guy.TapOnUnfollow(ProfileId.being(memberId)))
        }
    }

    /**
     * Logs the tap, then suspends until the block call returns. It gives true only for
     * Response.Success, and false for any other response or when there is no interactor.
     */
    suspend fun onVideoBlockMemberClick(): Boolean {
        Analytics.log(EventIn.Guy.TapOnBlockVideoCall(ProfileId.being(memberId)))
        return when (memberInteractor?.videoBlockMember()) {
            is Response.Success<*> -> {
                true
            }

            else -> {
                false
            }
        }
    }

    fun onPrivateGalleryClicked() {
        // The user's own gallery always counts as granted. Another member's access comes from the
        // loaded details and is null before a load.
        val privatePhotosAccess: PhotosAccess? = if (isOwnProfile) {
            PhotosAccess.GRANTED
        } else {
            fullMember?.privatePhotosAccess
        }

        // NONE sends a permission request, GRANTED opens the gallery, and PENDING, null or any
        // other value does nothing.
        when (privatePhotosAccess) {
            PhotosAccess.NONE -> {
                if (isOwnProfile || fullMember?.privatePhotosAccess == PhotosAccess.GRANTED) {
                    openPrivateGallery()
                } else {
                    Analytics.log(EventIn.Guy.TapOnRequestPhotoAccess(ProfileId.being(memberId.toString())))
                    SimpleDi.client()?.also { commonsService ->
                        val message = PermissionRequestMessage(memberId, ownId)
                        disposable += commonsService.chatsInteractor.sendMessage(
                            message
                        ).doFinally { }
                            .subscribeBy(
                                onSuccess = {
                                    photoAccessState.value =
                                        PhotosAccess.PENDING
                                    view?.photoStateChanged(
                                        PhotosAccess.PENDING
                                    )
                                },
                                onError = {
                                    Crashlytics.logException(it)
                                }
                            )
                    }
                }
            }

            PhotosAccess.GRANTED -> openPrivateGallery()

            else -> {}
        }
    }

    /**
     * The same access check is repeated here, so a direct call still opens only the user's own
     * gallery or a granted one.
     */
    fun openPrivateGallery() {
        if (isOwnProfile || fullMember?.privatePhotosAccess == PhotosAccess.GRANTED) {
            SimpleDi.router()?.openProfilePrivateGallery(memberId)
        }
    }

    /** Opens the member's public photos. */
    fun onViewPhotos() {
        SimpleDi.router()?.openProfilePublicGallery(memberId)
    }

    /**
     * The membership badge: this version has no badge info screen of its own, so it opens the
     * premium purchase screen, which presents the membership levels the badge stands for.
     */
    fun toMembershipBadgeInfo() {
        SimpleDi.router()?.openPayWall()
    }

    /** The feed photos row: opens the member's moments. */
    fun onFeedItemSelected() {
        // A context is available only when the router is a BaseRouter; with any other router,
        // nothing starts.
        SimpleDi.router()?.let { router ->
            val context = (router as? BaseRouter)?.context ?: return@let
            context.startActivity(MomentsActivity.buildIntent(memberId, context))
        }
    }

    fun openVideoStories() {
        // Runs only when the loaded member has a non-null videoFeedEntryId. The analytics event is
        // logged even if no activity could be started.
        fullMember?.videoFeedEntryId?.also {
            SimpleDi.router()?.let { router ->
                val context = (router as? BaseRouter)?.context ?: return@let
                context.startActivity(UserVideoPagingActivity.buildIntent(context, it, true), null)
            }
            Analytics.log(EventIn.Guy.TapOnUserVideoStory())
        }
    }

    fun openVerification(sourceUiElement: String) {
        SimpleDi.router()?.openIdentityVerification(sourceUiElement, memberId)
    }

    /** The profile's get-verified button: starts verification with the button as the source. */
    fun onGetVerifiedClick() = verify("get_verified_button")

    /**
     * On the user's own profile, a verified or pending state opens the flow directly. Otherwise,
     * when verification is free, an entitlement is requested first and the flow opens only on
     * success; a failure is posted as EntitlementError. When it is not free, the flow opens
     * directly. On another member's profile, the flow always opens directly.
     */
    fun verify(sourceUiElement: String) {
        if (isOwnProfile) {
            if (isIdentityVerified.value || IdentityVerificationState.isPending(entitlementComposeState.value)) {
                openVerification(sourceUiElement)
            } else {
                if (SimpleDi.isIdentityVerificationFree()) {
                    IdentityVerificationInteractor().requestEntitlement(
                        onSuccess = {
                            openVerification(sourceUiElement)
                        },
                        onError = {
                            viewLiveData.value = ViewLiveData.EntitlementError(it)
                        }
                    )
                } else {
                    openVerification(sourceUiElement)
                }
            }
        } else {
            openVerification(sourceUiElement)
        }
    }

    fun updatePrivacySettings() {
        debug(
            "dark> updatePrivacySettings show=${privacyShowMembershipBadge}", this
        )
        // Only the first badge decides the level.
        val borderId = fullMember?.badges?.firstOrNull()
        val memberLevel = MembershipBadges.entries.find { it.value == borderId }
        // The badge is matched against MembershipBadges by value. PLUS gives 1, PREMIUM gives 2,
        // MAX gives 3, and no badge or an unknown badge gives 0.
        val result = when (memberLevel) {
            MembershipBadges.PLUS -> 1
            MembershipBadges.PREMIUM -> 2
            MembershipBadges.MAX -> 3
            else -> 0
        }
        membershipLevelState.value = result
        // On the user's own profile, the badge is shown only if the privacy setting also allows
        // it. On another profile, it needs only the feature flag and a membership.
        val isShowing = if (isOwnProfile) {
            debug(
                "dark> $privacyShowMembershipBadge ${simpleDi.isMembershipBadgesFeatureEnable} $hasMembership",
                this
            )
            privacyShowMembershipBadge && simpleDi.isMembershipBadgesFeatureEnable && hasMembership
        } else {
            simpleDi.isMembershipBadgesFeatureEnable && hasMembership
        }
        isMembershipBadgeShowingState.value = isShowing
    }

    /**
     * Messages posted to viewLiveData for the page to handle once each.
     */
    sealed class ViewLiveData {

        class Progress(
            val isShowing: Boolean
        ) : ViewLiveData()

        class AvatarVisibility(
            val isShowing: Boolean
        ) : ViewLiveData()

        class BindFUllMember(
            val fullMember: FullMemberWrapper.FullMember
        ) : ViewLiveData()

        object PrivateGalleryClicked : ViewLiveData()

        class BindFUllMemberError(
            val throwable: Throwable
        ) : ViewLiveData()

        class EntitlementError(
            val throwable: Throwable
        ) : ViewLiveData()

        object AddProfilePhoto : ViewLiveData()

        object OpenStoriesLiveStreamPicker : ViewLiveData()
    }

    companion object {

        /**
         * Process-wide map from member id to whether that member was live at their last load. It
         * is written on the main thread from getFullMember's onLoaded callback.
         */
        @JvmField
        val wasLiveStreaming: HashMap<Long, Boolean> = HashMap()

        /**
         * -1 when there is no client, session or profile.
         */
        val ownId: Long
            get() = SimpleDi.client()?.session?.profile?.id ?: -1L

        /**
         * False when there is no client.
         */
        val privacyShowMembershipBadge
            get() = SimpleDi.client()?.showMembershipBadge ?: false

        /**
         * Returns true if the 'grid_profile_preloading' feature is enabled
         * and the 'ExploreProfile' entitlement is absent, free, or the user has legacy premium.
         */
        val isGridProfilePreloadingEnabled: Boolean
            get() {
                val featureFlagEnabled =
                    SimpleDi.client()?.features?.contains("grid_profile_preloading") ?: false
                val exploreProfileEntitlement =
                    SimpleDi.getEntitlement(EntitlementType.ExploreProfile.value)
                return featureFlagEnabled && (exploreProfileEntitlement == null ||
                        exploreProfileEntitlement.isFree || SimpleDi.isLegacyPremium)
            }
    }

    /**
     * Values for the about section: raw height and weight together with whether the metric system
     * applies.
     */
    data class ProfileInfoDescription(
        val ethnicity: Lookup?,
        val height: Int?,
        val weight: Int?,
        val identity: Lookup?,
        val isMetricSystem: Boolean
    )
}
