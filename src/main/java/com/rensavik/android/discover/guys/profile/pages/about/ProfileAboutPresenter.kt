/*
 * Presenter for a member's profile About page: it fetches the full member through
 * MemberInteractor, turns its lookup ids, height, weight and join date into display values, and
 * pushes them to the view. Reloads are driven by the event bus. onCreate subscribes to refresh
 * events into refreshProfileDisposable, and onStart subscribes to this member's state changes into
 * the inherited compositeDisposable once a session exists. fullMember is filled only by a
 * successful fetch, so the photo, gallery and access methods assume one has already completed.
 * Private gallery access is requested by sending a chat permission message, after which the view
 * is marked pending.
 */
package com.rensavik.android.discover.guys.profile.pages.about

import android.content.Context
import android.os.Bundle
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.MemberPrivatePhotoAccessStateChangedEvent
import com.rensavik.android.bus.events.MemberStateChangedEvent
import com.rensavik.android.commons.events.UpdateProfileAboutFragmentEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.discover.guys.commons.events.RefreshProfileEvent
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.lookup.HivLookup
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.UnitsOfMeasure
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class ProfileAboutPresenter(val view: ProfileAboutContract.ProfileAboutView,
                            val router: Router,
                            val memberId: Long,
                            val isOwnProfile: Boolean,
                            context: Context,
                            client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    /**
     * Assigned only on a successful fetch; reading it earlier throws
     * UninitializedPropertyAccessException, which covers every public method except openChat and
     * openPublicGallery.
     */
    private lateinit var fullMember: FullMemberWrapper.FullMember
    private var onStopCompositeDisposable = CompositeDisposable()
    /**
     * Holds the refresh-event subscription plus every request started by getFullMember, so
     * onDestroy cancels in-flight loads too.
     */
    private var refreshProfileDisposable = CompositeDisposable()

    /**
     * Built on first access, so the client, memberId and isOwnProfile passed to it are the
     * constructor values.
     */
    private val memberInteractor by mainThreadLazy {
        MemberInteractor(client, memberId, isOwnProfile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A disposed CompositeDisposable immediately disposes anything added later, so a fresh one
        // is needed for the new subscription to stay alive.
        if (refreshProfileDisposable.isDisposed) refreshProfileDisposable = CompositeDisposable()

        // Both event types trigger the same non-forced reload; every other bus event is ignored.
        refreshProfileDisposable += RxEventBus.observable.subscribeBy(onNext = {
            if (it is RefreshProfileEvent) {
                getFullMember(false)
            } else if (it is UpdateProfileAboutFragmentEvent) {
                getFullMember(false)
            }
        })
    }

    override fun onStart() {
        // Member-state events are observed only when a session exists; otherwise nothing is
        // subscribed.
        if (ensureSessionExists(context, client)) {
            if (onStopCompositeDisposable.isDisposed) onStopCompositeDisposable = CompositeDisposable()

            observeEvents()
        }
    }

    override fun onDestroy() {
        // Guards avoid disposing twice; both containers are replaced on the next onCreate or
        // onStart if the presenter is reused.
        if (!onStopCompositeDisposable.isDisposed) onStopCompositeDisposable.dispose()
        if (!refreshProfileDisposable.isDisposed) refreshProfileDisposable.dispose()
    }

    /**
     * forceRef is passed through to the interactor; only a forced load writes the result back into
     * the interactor's cache. The retry lambda re-issues the same call with the same flag.
     */
    private fun getFullMember(forceRef: Boolean = false) {
        refreshProfileDisposable += memberInteractor.getMemberDetails(forceRef)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Crashlytics.logException(it) },
                onSuccess = {
                    fullMember = it
                    setMember(fullMember)

                    if (forceRef) {
                        memberInteractor.updateCache(fullMember)
                    }
                },
                retry = { getFullMember(forceRef) })
    }

    private fun showNoInfoEmptyState(member: FullMemberWrapper.FullMember): Boolean {
        // True only when every field is empty. city?.isBlank() != false holds for null as well as
        // blank, e.g. "  ", and a KYS entry that isKysVisible rejects counts as empty.
        return (fullMember.lookingFor.isEmpty()
                && (fullMember.city?.isBlank() != false) && fullMember.relationshipStatus == null
                && (fullMember.knowYourStatus == null || !isKysVisible(fullMember.knowYourStatus))
                && fullMember.ethnicity == null
                && fullMember.height == 0
                && fullMember.weight == 0
                && fullMember.identity == null)
    }

    private fun setMember(member: FullMemberWrapper.FullMember) {
        fullMember = member

        // Empty profile hides all detail sections; only the owner sees the prompt to add more.
        if (showNoInfoEmptyState(fullMember)) {
            setNoInfoEmptyState()
            if (isOwnProfile) {
                view.setVisibilityOfLetPeopleKnowMore(true)
            } else {
                view.setVisibilityOfLetPeopleKnowMore(false)
            }
        } else {
            view.setVisibilityOfLetPeopleKnowMore(false)
            // The lookup kernel maps stored ids to display values; mapNotNull drops lookingFor ids
            // it cannot resolve.
            val lookupKernel = client.lookupKernel
            view.bindCityAndDistance(fullMember.city)
            view.bindLookingFor(fullMember.lookingFor.mapNotNull { lookupKernel.findLookingFor(it) })
            view.bindRelationshipStatus(lookupKernel.findRelationship(fullMember.relationshipStatus))

            val ethnicity = lookupKernel.findEthnicity(member.ethnicity)
            // The unit system comes from the session, not from the viewed member.
            val height = heightDisplay(member.height, client.sessionKernel.usesMetricUnitsOfMeasure())
            val weight = weightDisplay(member.weight, client.sessionKernel.usesMetricUnitsOfMeasure())
            view.bindDescription(ethnicity, height, weight, lookupKernel.findIdentity(member.identity))

            val kys = member.knowYourStatus
            view.bindKys(lookupKernel.findKYS(kys?.hivStatus), kys?.lastTested, isKysVisible(kys))
        }


        // Join date, owner flag and photos are bound whether or not the empty state was shown.
        view.bindJoined(getJoinedTime(member.createdAt))
        view.bindIsOwnProfile(isOwnProfile)

        bindPhotos()
    }

    private fun setNoInfoEmptyState() {
        view.setVisibilityOfLookingFor(false)
        view.setVisibilityOfLocation(false)
        view.setVisibilityOfDescreption(false)
        view.setVisibilityOfKys(false)
        view.setVisibilityOfRelationship(false)
    }

    private fun bindPhotos() {
        if (isOwnProfile) {
            view.bindOwnPhotos(
                    getPublicPhotos().map { it.photo.thumbnailLarge },
                    fullMember.photos.filter { it.photo.isPrivate }.map { it.photo.thumbnailLarge })
        } else {
            // The second argument is the gallery count beyond four, e.g. 3 preview photos plus 5
            // remaining gives 4.
            view.bindPhotos(
                    fullMember.photos.map { it.photo },
                    fullMember.galleryPreview.run { photos.size + remainingGallerySize - 4 },
                    fullMember.privatePhotos > 0,
                    fullMember.privatePhotosAccess)
        }
    }

    private fun getPublicPhotos() = fullMember.photos
            .filter { it.photo.isPublic }

    fun getPublicPhotosCount() = getPublicPhotos().size

    fun openPhotoViewer(isPublic: Boolean = true, startPhoto: Int = 0) {
        // Filtering on isPrivate == !isPublic keeps non-private photos when isPublic is true; the
        // owner always gets GRANTED, and a null access value for others becomes NONE.
        router.openFullscreenPhotoViewer(
                fullMember.id,
                fullMember.photos.filter { it.photo.isPrivate == !isPublic }.map { it.photo }.toTypedArray(),
                if (isOwnProfile) FullMemberWrapper.PhotosAccess.GRANTED
                else fullMember.privatePhotosAccess ?: FullMemberWrapper.PhotosAccess.NONE,
                startPhoto)
    }

    /**
     * Status id 1 is always shown; statuses that HivLookup says need a date are shown only with a
     * lastTested date that HivLookup.canShowKys accepts; all others, and a missing status, are
     * hidden.
     */
    private fun isKysVisible(knowYourStatus: FullMemberWrapper.FullMember.KnowYourStatus?): Boolean {
        if (knowYourStatus != null && knowYourStatus.hivStatus != null) {

            val hivStatus = knowYourStatus.hivStatus
            if (hivStatus.id == 1) {
                return true
            } else if (HivLookup.statusRequiresDate(hivStatus.id)) {
                val lastTested = knowYourStatus.lastTested ?: return false
                return HivLookup.canShowKys(hivStatus.id, lastTested)
            }

            return false
        }

        return false
    }

    /**
     * Zero means no value and yields null. The value is treated as centimetres, either formatted
     * directly or split into feet and inches.
     */
    private fun heightDisplay(value: Int, inMetric: Boolean): String? {
        return if (0 == value) {
            null
        } else if (inMetric) {
            resources.getString(R.string.distance_units_metric_cm, value)
        } else {
            val imperial = UnitsOfMeasure.cmToFt(value)
            resources.getString(R.string.distance_units_imperial_short, imperial.feet, imperial.inches)
        }
    }

    /**
     * Zero yields null; the value is treated as grams and converted to kilograms or pounds.
     */
    private fun weightDisplay(value: Int, inMetric: Boolean): String? {
        return if (0 == value) {
            null
        } else if (inMetric) {
            val kilograms = UnitsOfMeasure.gramsToKilograms(value)
            resources.getString(R.string.weight_units_metric, kilograms)
        } else {
            val pounds = UnitsOfMeasure.gramsToPounds(value)
            resources.getString(R.string.weight_units_imperial, pounds)
        }
    }

    private fun getJoinedTime(created: ZonedDateTime): String {
        // Both instants are compared in UTC epoch seconds, so the zone of created does not matter.
        val inSeconds = ZonedDateTime.now(ZoneOffset.UTC).toInstant().epochSecond - created.withZoneSameInstant(ZoneOffset.UTC).toInstant().epochSecond
        // The first divisions are integer, truncating to whole hours before the float division by
        // 24, e.g. 910800 s is 253 h, 10.54 days, rounded to 11.
        val inDays = Math.round(inSeconds / 60 / 60 / 24f)

        // Each bucket uses integer division, e.g. 11 days gives 1 week, 45 days 1 month, 400 days
        // 1 year.
        val joinedTime = when {
            inDays == 0 -> resources.getString(R.string.profile_joined_today)
            inDays < 7 -> resources.getQuantityString(R.plurals.profile_joined_days, inDays, inDays)
            inDays < 30 -> (inDays / 7).let { resources.getQuantityString(R.plurals.profile_joined_weeks, it, it) }
            inDays < 365 -> (inDays / 30).let { resources.getQuantityString(R.plurals.profile_joined_months, it, it) }
            else -> (inDays / 365).let { resources.getQuantityString(R.plurals.profile_joined_years, it, it) }
        }

        return resources.getString(R.string.joined_hornet, joinedTime)
    }

    fun privateGalleryClicked() {
        // Only GRANTED and NONE act; any other state, including null, does nothing on tap.
        when (fullMember.privatePhotosAccess) {
            FullMemberWrapper.PhotosAccess.GRANTED -> openPrivateGallery()
            FullMemberWrapper.PhotosAccess.NONE -> requestPrivateGalleryAccess()
            else -> {}
        }
    }

    private fun requestPrivateGalleryAccess() {
        // The owner, or a member already granted access, goes straight to the gallery without
        // sending a request.
        if (isOwnProfile || fullMember.privatePhotosAccess == FullMemberWrapper.PhotosAccess.GRANTED) {
            openPrivateGallery()
            return
        }

        Analytics.log(EventIn.Guy.TapOnRequestPhotoAccess(being(profileId, memberId.toString())))

        // The request goes from the session's own profile id to the viewed member; the !! throws
        // if no session is set.
        val message = PermissionRequestMessage(memberId, client.sessionKernel.session!!.profile.id)
        // On success only the view is switched to PENDING; fullMember keeps its old access until
        // the next reload.
        compositeDisposable += client.chatsInteractor.sendMessage(message)
                .doFinally { }
                .subscribeBy(
                        onError = { Crashlytics.logException(it) },
                        onSuccess = {
                            view.updatePhotoAccess(FullMemberWrapper.PhotosAccess.PENDING)
                        })
    }

    fun openChat() {
        router.openChat(memberId)
    }

    fun openPublicGallery() {
        router.openProfilePublicGallery(memberId)
    }

    fun openPrivateGallery() {
        // Non-owners reach the private gallery only with GRANTED access; otherwise the call
        // returns without navigating.
        if (!isOwnProfile && !(fullMember.privatePhotosAccess == FullMemberWrapper.PhotosAccess.GRANTED)) {
            return
        }

        router.openProfilePrivateGallery(memberId)
    }

    private fun observeEvents() {

        // Only state events for this memberId pass the filter, and of those only private-photo
        // access changes trigger a non-forced reload.
        compositeDisposable += RxEventBus.observable
                .filter { it is MemberStateChangedEvent && it.memberId == memberId }
                .subscribeBy(onNext = {
                    if (it is MemberPrivatePhotoAccessStateChangedEvent) {
                        getFullMember()
                    }
                })
    }
}
