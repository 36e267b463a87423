/*
 * Turns guest-streaming clicks and events on a broadcast screen into streams that drive dialogs
 * and navigation. Each action has a PublishSubject plus a read-only Observable view of that same
 * subject, so anything pushed into a public subject reaches its matching show* stream.
 * onViewerGuestBtnClicked picks which private subject fires, gated by the join callout preference.
 * Guest request events pass through only while live config has guest streaming enabled.
 */
package io.wondrous.sns.broadcast.guest.navigation

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import com.selvetor.sns.features.SnsFeature
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.guest.prefs.GuestJoinCalloutPreference
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.SnsUserDetails
import javax.inject.Inject
import kotlin.Pair

class GuestNavigationViewModel @Inject constructor(
    private val configRepository: ConfigRepository,
    appSpecifics: SnsAppSpecifics,
    private val guestJoinCalloutPrefs: GuestJoinCalloutPreference,
) : ViewModel() {

    // region Public API

    val isDebugging: Boolean = false

    /**
     * PublishSubjects give each subscriber only the emissions made after it subscribes, so an
     * event sent before the view subscribes is dropped.
     */
    val endGuestBroadcastSubject = PublishSubject.create<Unit>()
    val endStreamOrRemoveAllGuestsSubject = PublishSubject.create<Unit>()
    private val cancelGuestRequestSubject = PublishSubject.create<Unit>()
    private val handlePermissionsSubject = PublishSubject.create<Unit>()
    val guestFeatureDisabledSubject = PublishSubject.create<SnsFeature>()
    private val joinBroadcastNueSubject = PublishSubject.create<SnsUserDetails>()
    val removeActiveGuestSubject = PublishSubject.create<String>()
    val endGuestConnectionSubject = PublishSubject.create<NextFeature>()
    val guestRequestsSubject = PublishSubject.create<String>()
    val guestErrorSubject = PublishSubject.create<Throwable>()
    val guestSnackbarSubject = PublishSubject.create<Pair<View, Int>>()
    val hideAllDialogsSubject = PublishSubject.create<Unit>()

    val onHandlePermissions: Observable<Unit> = handlePermissionsSubject
    val onGuestError: Observable<Throwable> = guestErrorSubject

    val showEndGuestBroadcastDialog: Observable<Unit> = endGuestBroadcastSubject
    val showEndStreamOrRemoveAllGuestsDialog: Observable<Unit> = endStreamOrRemoveAllGuestsSubject
    val showCancelGuestRequestDialog: Observable<Unit> = cancelGuestRequestSubject
    val showGuestFeatureDisabledDialog: Observable<SnsFeature> = guestFeatureDisabledSubject
    val showRemoveActiveGuestDialog: Observable<String> = removeActiveGuestSubject
    val showEndGuestConnectionDialog: Observable<NextFeature> = endGuestConnectionSubject
    val showGuestSnackbar: Observable<Pair<View, Int>> = guestSnackbarSubject
    val hideAllDialogs: Observable<Unit> = hideAllDialogsSubject

    /**
     * The callout is marked shown only when an emission runs through this chain, so with no
     * subscriber the preference stays unset and the next click tries the callout again.
     */
    val showJoinBroadcastNue = joinBroadcastNueSubject
        .doOnNext { guestJoinCalloutPrefs.set(true) }
        .doOnError { guestJoinCalloutPrefs.delete() }

    /**
     * replay().refCount() shares one config subscription among all subscribers. Example: enabled
     * flags true, true, false collapse to true, false, so request strings pass from the first true
     * until the false switches to an empty stream.
     */
    val showGuestRequestsFragment: Observable<String> = configRepository.liveConfig
        .map { it.guestStreamingConfig.isEnabled }
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .switchMap {
            when (it) {
                true -> guestRequestsSubject.hide()
                else -> Observable.empty()
            }
        }

    // endregion Public APIs

    // region Listeners

    fun onViewerGuestBtnClicked(
        guestBroadcaster: SnsUserDetails?,
        isGuestBroadcaster: Boolean,
        hasPendingRequest: Boolean
    ) {
        if (isDebugging) {
            Log.d("GuestNavigationVM", "onViewerGuestBtnClicked: isGuestBroadcaster=$isGuestBroadcaster, hasPendingRequest=$hasPendingRequest")
        }
        // Until the preference is set, clicks only try to show the callout and then return; a null
        // guestBroadcaster emits nothing at all.
        if (!guestJoinCalloutPrefs.isSet()) {
            guestBroadcaster?.let { joinBroadcastNueSubject.onNext(it) }
            return
        }
        when {
            // Being a guest broadcaster wins over a pending request when both are true, and
            // permissions are handled only when neither applies.
            isGuestBroadcaster -> endGuestBroadcastSubject.onNext(Unit)
            hasPendingRequest -> cancelGuestRequestSubject.onNext(Unit)
            else -> handlePermissionsSubject.onNext(Unit)
        }
    }

    // endregion

    // region Supporting Classes

    enum class NextFeature {
        /**
         * Payload sent through endGuestConnectionSubject to showEndGuestConnectionDialog.
         */
        POLLS,
        NEXT_DATE,
        NEXT_GUEST
    }

    // endregion
}
