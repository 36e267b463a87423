/*
 * Wires the viewer side of a Next Date game to its view model. In init it subscribes to many
 * LiveData and Rx streams for the activity's lifetime, and turns them into toasts, modal dialogs,
 * tooltips, a snackbar, permission requests and listener callbacks. Three public subjects and the
 * queue stream are routed through withBroadcastId, so each event carries the latest broadcast id;
 * nothing flows from them until an id has been pushed into broadcastIdSubject. Queue position
 * updates set the join view's click action and whether swiping is enabled, while the
 * isNextDateActivated setter fades the join view and resets queue state. Dialog results return
 * through onActivityResult, keyed by request id, and lead to joining or leaving the queue.
 */
package io.wondrous.sns.nextdate.viewer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.toPublisher
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.android.Animations
import com.meetme.util.android.Fragments
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.LiveBroadcastTooltipsHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.nextdate.NextDateOutOfVotesLimitException
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateJoinView
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.NextDateState
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import io.wondrous.sns.util.rx.ErrorSafeConsumer
import it.sephiroth.android.library.tooltip.Tooltip
import sns.core.R
import sns.experimental.SnsFutureInternal
import sns.profile.edit.page.SnsProfileEditPagerFragment

@SnsFutureInternal
class ViewerNextDateHelper @JvmOverloads constructor(

    activity: AppCompatActivity,

    nextDateListener: NextDateListener,

    override val viewModel: ViewerNextDateViewModel,

    val appSpecifics: SnsAppSpecifics,

    private val tooltipHelper: TooltipHelper,

    private val nextDateJoinView: NextDateJoinView,

    private val liveBroadcastTooltipsHelper: LiveBroadcastTooltipsHelper? = null

) : BaseNextDateHelper(activity, nextDateListener, viewModel) {

    /**
     * Holds the latest broadcast id and hands it to every stream built by withBroadcastId. Callers
     * must push an id here before paired events can be delivered.
     */
    val broadcastIdSubject = BehaviorSubject.create<String>()
    /**
     * Pushing the same id twice does not restart the inner subscriptions in withBroadcastId; only
     * a different id switches them.
     */
    private val broadcastIdObservable = broadcastIdSubject.distinctUntilChanged()
    /**
     * Lazy, so resources are read on the first fade animation rather than during construction.
     */
    private val shortAnimationDuration by lazy {
        activity.resources.getInteger(android.R.integer.config_shortAnimTime)
    }


    /**
     * Fires once per fetchNextDateStatus call. Paired with the broadcast id, it drives the game
     * status fetch observed further down.
     */
    private val onFetchNextDateStatusSubject = PublishSubject.create<Unit>()
    val onJoinBroadcastWithActiveGameDataSubject = PublishSubject.create<SnsNextDateFeature>()
    val onVoteForNextDateGameSubject = PublishSubject.create<Int>()

    init {

        // Events sent before any broadcast id exists are dropped, because switchMap has not yet
        // subscribed to the subject.
        val onFetchNextDateStatus = withBroadcastId(onFetchNextDateStatusSubject)
        // Drops the Unit payload and keeps only the broadcast id, which is all the status fetch
        // needs.
        val eofVote = onFetchNextDateStatus.map { it.second }

        val onViewerJoinStatusObservable = withBroadcastId(viewModel.viewerJoinStatusObservable)
        val onJoinBackChannel = withBroadcastId(onJoinBroadcastWithActiveGameDataSubject)
        val onVoteGameObservable = withBroadcastId(onVoteForNextDateGameSubject)

        // The join status (ViewerNextDateViewModel.viewerJoinStatus: 2 = in the queue) decides
        // the join view's ripple; the queue position itself arrives through queueInfo below.
        LiveDataUtils.observe(onViewerJoinStatusObservable, activity) {
            // The ripple follows viewModel.joinedQueue, not the emitted status value itself.
            removeQueuePositionsIfNeeded()
        }

        // Keeps the current user details observed for the lifetime of the activity
        viewModel.currentUserDetails.observe(activity, Observer { })

        // Goes through the overridden setter below, which fades the join view in and resets the
        // queue info.
        viewModel._activateGame.observe(activity, Observer { isNextDateActivated = true })
        viewModel.deactivateGame.observe(activity, Observer { endNextDateGame() })

        // queueInfo is turned into a publisher bound to the activity's lifecycle, then into an
        // Observable, so it can be paired with the broadcast id. Each update refreshes both the
        // view's position and the click behaviour.
        LiveDataUtils.observe(
            withBroadcastId(Observable.fromPublisher(viewModel.queueInfo.toPublisher(activity))),
            activity
        ) { (queueInfo, broadcastId) ->
            nextDateJoinView.updatePosition(queueInfo.positionInQueue)
            updatePosition(queueInfo.positionInQueue, broadcastId)
        }

        viewModel.viewState.observe(activity) { viewState: NextDateState ->
            when (viewState) {
                // Three paths fall back to the profile address: missing location permission, a
                // null last location, or a failed lookup.
                NextDateState.USER_LOCATION_REQUEST -> {
                    if (PermissionUtils.hasPermissions(activity, *PermissionUtils.LOCATION_PERMISSIONS)) {
                        LocationServices.getFusedLocationProviderClient(activity).lastLocation
                            .addOnSuccessListener { location: Location? ->
                                if (location != null) {
                                    viewModel.setUserLocation(location)
                                } else {
                                    viewModel.getAddressFromUserProfile()
                                }
                            }
                            .addOnFailureListener { viewModel.getAddressFromUserProfile() }
                    } else {
                        viewModel.getAddressFromUserProfile()
                    }
                }
                // The viewer taking part needs nothing from the helper here.
                NextDateState.VIEWER_IN_NEXT_DATE -> Unit
            }
        }

        // Geocodes the profile address using only the first match. A null or empty address, no
        // match, or an exception from the geocoder leaves location null, and then setUserLocation
        // is not called.
        viewModel.userAddress.observe(activity, Observer { address ->
            val geocoder = Geocoder(activity)
            var location: Location? = null
            val location_provider = Location("location_provider")
            if (!address.isNullOrEmpty()) {
                try {
                    // Requests at most one result, so only the best match is considered.
                    val addressList = geocoder.getFromLocationName(address, 1)
                    if (addressList != null && addressList.isNotEmpty()) {
                        location_provider.latitude = addressList[0].latitude
                        location_provider.longitude = addressList[0].longitude
                        location = location_provider
                    }
                } catch (e: Exception) {
                }
            }

            if (location != null) viewModel.setUserLocation(location!!)

        })

        // Only verification errors reach the listener, tagged with the Next Date source first.
        // Every other error becomes a generic toast.
        viewModel.errorResponse.observe(activity, Observer { error ->
            when (error) {
                is LiveForceVerificationException -> {
                    error.source = Source.NEXT_DATE
                    nextDateListener.errorVerificationRequired(error)
                }
                else -> activity.longToast(sns.common.ui.R.string.sns_error_unexpected)
            }
        })

        viewModel.showJoinQueueToast.observe(activity) {
            activity.longToast(R.string.sns_next_date_viewer_join_queue_toast)
        }

        // This tag is also used by dismissDialogs, so the dialog is closed when the game ends.
        viewModel.filtersErrorDialog.observe(activity) {
            ModalBuilder(activity).apply {
                title = activity.getString(R.string.sns_next_date_viewer_filters_error_title)
                message = activity.getString(R.string.sns_next_date_viewer_filters_error_body)
                positiveBtn = activity.getString(sns.common.ui.R.string.sns_btn_ok)
                cancellable = false
            }.build()
                .show(activity.supportFragmentManager, "filters_error_dialog")
        }

        // The tag check keeps a second copy from stacking when the event fires again while the
        // dialog is still shown.
        viewModel.wasParticipantDialog.observe(activity) {
            if (!Fragments.hasFragment(activity.supportFragmentManager, "viewer_was_participant")) {
                ModalBuilder(activity).apply {
                    title = activity.getString(R.string.sns_next_date_viewer_filters_error_title)
                    message = activity.getString(R.string.sns_next_date_viewer_was_participant)
                    positiveBtn = activity.getString(sns.common.ui.R.string.sns_btn_ok)
                    cancellable = false
                }.build()
                    .show(activity.supportFragmentManager, "viewer_was_participant")
            }
        }

        // Every emission shows a request for the streaming permissions, with a rationale
        // explaining that Next Date needs them.
        viewModel._hasStreamingPermissions.observe(activity, Observer { hasPermission ->
            RequestPermissionsFragment.Builder()
                .permissions(*PermissionUtils.STREAMING_PERMISSIONS)
                .requestId(3)
                .rationaleTitle(R.string.sns_broadcast_permissions_title)
                .rationaleMessage(activity.getString(R.string.sns_next_date_streaming_permissions_required))
                .show(activity.supportFragmentManager)
        })

        viewModel.connectedContestant.observe(activity, Observer { data ->
            nextDateListener.onChangeActiveGameContestantConnection(data)
        })

        viewModel.leaveQueueDialog.observe(activity) {
            showLeaveLineConfirmationDialog()
        }

        // Shown with a request id. Confirming it with RESULT_OK comes back through
        // onActivityResult and calls leaveDateQueue.
        viewModel.leaveGameDialog.observe(activity) {
            ModalBuilder(activity).apply {
                title = activity.getString(R.string.sns_next_date_end_dialog_title)
                message = activity.getString(R.string.sns_next_date_viewer_leave_game_dialog_body)
                positiveBtn = activity.getString(sns.common.ui.R.string.sns_btn_yes)
                negativeBtn = activity.getString(sns.common.ui.R.string.sns_btn_no)
            }
                .build()
                .show(
                    activity.supportFragmentManager,
                    "leave_game_dialog",
                    R.id.sns_request_leave_next_date_game_dialog
                )
        }

        viewModel.joinQueueLimitReachedError.observe(activity) {
            activity.longToast(R.string.sns_next_date_join_line_is_full_error)
        }

        viewModel.nextDateFeature.observe(activity) {
            nextDateListener.onNextDateFeatureUpdated(it)
        }

        // With a tooltips helper, the tooltip is queued with a factory lambda, so the builder is
        // made only when the queue shows it. Without a helper, it is built and shown at once.
        viewModel.showJoinTooltip.observe(activity) {
            if (liveBroadcastTooltipsHelper != null) {
                liveBroadcastTooltipsHelper.addTooltipToQueue(
                    R.id.sns_tooltip_next_date_join_button,
                    activity,
                    { createJoinButtonTooltip() },
                    null
                )
            } else {
                val builder = createJoinButtonTooltip()
                builder.build()
                Tooltip.make(activity, builder).show()
            }
        }

        // Hides the tooltip through the same helper that would have shown it.
        viewModel.hideJoinTooltip.observe(activity) {
            if (liveBroadcastTooltipsHelper != null) {
                liveBroadcastTooltipsHelper.hideTooltip(R.id.sns_tooltip_next_date_join_button)
            } else {
                tooltipHelper.hideTooltip(R.id.sns_tooltip_next_date_join_button)
            }
        }

        // contentIfNotHandled consumes the event, so an event that was already handled does not
        // reopen the dialog.
        viewModel.leaveLineConfirmationDialog.observe(activity) { event ->
            if (event?.contentIfNotHandled != null) {
                showLeaveLineConfirmationDialog()
            }
        }

        viewModel.unsupportedFeatureError.observe(activity) {
            activity.longToast(
                activity.getString(R.string.sns_next_date_join_unsupported_feature_error_message, appSpecifics.appDefinition.appName)
            )
        }

        // The join request runs in onDismissed, which ignores the dismissal event. Any way the
        // snackbar closes therefore joins the queue.
        viewModel._joinLineSnackbar.observe(activity) {
            val snackbar = Snackbar.make(
                nextDateJoinView,
                R.string.sns_next_date_join_the_line_snackbar,
                Snackbar.LENGTH_LONG
            ).apply {

                addCallback(object : Snackbar.Callback() {

                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        viewModel.joinToQueue(nextDateListener.userId)
                    }
                })
            }
            snackbar.show()
        }

        viewModel.applyVideoPixelation.observe(activity) { blurRadius ->
            nextDateListener.setBlindDateBlurRadius(blurRadius)
        }

        // A missing config or face obscure config gives a blur radius of 0.
        viewModel.applyFaceTracking.observe(activity) { event ->
            val faceObscureConfig = viewModel.nextDateConfig.value?.faceObscureConfig
            nextDateListener.onFaceDetection(faceObscureConfig?.blurRadius ?: 0, event.isFaceDetected)
        }

        // A null source shows no roadblock.
        viewModel._showRoadblock.observe(activity) { source ->
            source?.let {
                SnsProfileRoadblockDialogFragment.show(
                    activity.supportFragmentManager,
                    ProfileRoadblockArgs(it)
                )
            }
        }

        // Registered once, at construction. Every later SnsProfileEditPagerFragment gets its
        // callback replaced, so finishing the profile edit retries the join only while the game is
        // active. Cancel and error do nothing.
        activity.supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is SnsProfileEditPagerFragment) {
                // Retry the join request once the profile has been completed
                fragment.callback = object : SnsProfileEditPagerFragment.Callback {
                    override fun onCancel() {}

                    override fun onError() {}

                    override fun onFinish() {
                        if (isNextDateActivated) {
                            viewModel.onJoinRequest()
                        }
                    }
                }
            }
        }

        // isNextDateActivated is read when the event arrives. If currentUserDetails has no value
        // yet, the fetch is skipped for that event.
        LiveDataUtils.observe(eofVote, activity) { broadcastId ->
            val isActivated = isNextDateActivated
            val userId = nextDateListener.userId
            viewModel.currentUserDetails.value?.let { profile ->
                viewModel.fetchNextDateGameStatus(
                    userId,
                    broadcastId,
                    profile.tmgUserId,
                    isActivated
                )
            }
        }
        // The viewer is the active contestant when the contestant's streamClientId equals the
        // listener's userId. With no contestantData, that id is null in the comparison.
        LiveDataUtils.observe(onJoinBackChannel, activity) { (activeFeature, broadcastId) ->
            val isActiveContestant = activeFeature.contestantData?.streamClientId == nextDateListener.userId
            viewModel.onJoinBroadcastChannel(broadcastId, activeFeature, isActiveContestant)
        }

        // A vote is sent only when the broadcaster's network user id is known and the local limit
        // flag is still false. The flag is set only by the out-of-votes error below; other errors
        // are just tracked.
        LiveDataUtils.observe(onVoteGameObservable, activity) { (loveMeterValue, broadcastId) ->
            nextDateListener.broadcasterNetworkUserId?.let { networkUserId ->
                if (!viewModel.isLoveMeterVotesLimitReached) {
                    with(viewModel) {
                        disposables += nextDateRepository
                            .loveometerVote(loveMeterValue, broadcastId, networkUserId)
                            .compose(rxTransformer.completableSchedulers())
                            .subscribe({ }, { error ->
                                // Out of votes: no further votes are sent in this game.
                                if (error is NextDateOutOfVotesLimitException) {
                                    isLoveMeterVotesLimitReached = true
                                } else {
                                    snsTracker.trackException(error)
                                }
                            })
                    }
                }
            }
        }

    }

    /**
     * switchMap disposes the previous inner subscription and subscribes to the source again for
     * each new id. Example: id "a", then events x and y, gives (x,"a") and (y,"a"); after id "b",
     * the next event z gives (z,"b"). A LiveData-backed source delivers its current value again on
     * that new subscription.
     */
    private fun <T> withBroadcastId(observable: Observable<T>) =
        broadcastIdObservable.switchMap { broadcastId ->
            observable.map { it to broadcastId }
        }

    /**
     * While blind date is active, the blur radius comes from the config, the current time and
     * startTime, and the early return skips face obscuring entirely.
     */
    fun applyVideoEffectIfNeeded(streamer: VideoStreamer, streamingViewModel: StreamingViewModel, startTime: Long) {
        if (activeGameFeatures.isBlindDateActive) {
            // Captured once, so each later emission of nextDateConfig computes the radius against
            // this same time.
            val currentTime = viewModel.snsClock.currentTime()
            with(viewModel) {
                disposables += configRepository.nextDateConfig
                    .map { it.blindDateConfig }
                    .map { blindDateConfig -> getBlindDateBlurRadius(blindDateConfig, currentTime, startTime) }
                    .doOnSubscribe {
                        // A new blur subscription replaces the previous one.
                        blindDateBlurDisposable?.dispose()
                        // Kept so the next call can dispose this subscription before starting its
                        // own.
                        blindDateBlurDisposable = it
                    }
                    .compose(rxTransformer.composeObservableSchedulers())
                    .subscribe({ blurRadius -> streamer.applyVideoPixelationEffect(blurRadius) }, { snsTracker.trackException(it) })
            }
            return
        }

        // All three flags must be true; a missing config becomes false through orFalse.
        val faceObscureConfig = viewModel.nextDateConfig.value?.faceObscureConfig
        val faceObscureEnabled = faceObscureConfig?.let {
            it.enabled && it.enabledForJuniorStreamerLevel && it.enabledForJuniorViewerLevel
        }
        if (faceObscureEnabled.orFalse()) {
            // Disposes any earlier face event subscription so repeated calls do not stack them.
            viewModel.faceTrackingDisposable?.dispose()
            viewModel.faceTrackingDisposable = null
            if (viewModel.nextDateConfig.value?.faceObscureConfig != null) {
                // Face events are observed on the main thread and written to _applyFaceTracking.
                viewModel.faceTrackingDisposable = streamingViewModel.faceEvents
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { event -> viewModel._applyFaceTracking.value = event },
                        // face detection errors are ignored
                        { }
                    )
            }
        }
    }

    /**
     * Has an effect only after a broadcast id has been pushed into broadcastIdSubject.
     */
    override fun fetchNextDateStatus() {
        onFetchNextDateStatusSubject.onNext(Unit)
    }

    /**
     * The tooltip is anchored above the join view with an overlay, and closes according to the
     * close policy or after 5000 ms.
     */
    private fun createJoinButtonTooltip(): Tooltip.Builder = tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_next_date_join_button).apply {
        withStyleId(R.style.Sns_TooltipLayout_NextDate)
        anchor(nextDateJoinView, Tooltip.Gravity.TOP)
        withOverlay(true)
        text(activity.resources, R.string.sns_next_date_join_button_tooltip)
        closePolicy(
            Tooltip.ClosePolicy().apply { insidePolicy(true, false); outsidePolicy(true, true) },
            5000L
        )
    }

    /**
     * Handles the content guidelines result, both leave dialogs and the end of the success
     * animation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // The guidelines fragment is removed whatever the result. Joining needs RESULT_OK and
            // a game that is still active.
            requestCode == R.id.sns_request_content_guidelines_next_date -> {
                Fragments.remove(
                    activity.supportFragmentManager,
                    activity.supportFragmentManager.findFragmentByTag("ContentGuidelinesFragment")
                )
                if (resultCode == Activity.RESULT_OK && isNextDateActivated) {
                    viewModel.joinToQueue(nextDateListener.userId)
                }
            }
            (requestCode == R.id.sns_request_leave_next_date_game_dialog && resultCode == Activity.RESULT_OK) ||
                (requestCode == R.id.sns_request_leave_next_date_queue_dialog && resultCode == DialogInterface.BUTTON_NEUTRAL) -> {

                // The leave game dialog's positive button and the leave queue dialog's neutral
                // "leave line" button both end here.
                viewModel.leaveDateQueue()
            }
            requestCode == R.id.sns_request_success_date_animation_finished -> {
                nextDateListener.onNextDateSuccessDate()
            }
        }
    }

    /**
     * Uses the same tags the dialogs were shown with; a tag with no matching dialog is passed to
     * FragmentUtils.dismissDialog the same way.
     */
    fun dismissDialogs() {
        FragmentUtils.dismissDialog(
            activity.supportFragmentManager,
            LEAVE_DATE_QUEUE_DIALOG_TAG
        )
        FragmentUtils.dismissDialog(
            activity.supportFragmentManager,
            "filters_error_dialog"
        )
        FragmentUtils.dismissDialog(
            activity.supportFragmentManager,
            "viewer_was_participant"
        )
        FragmentUtils.dismissDialog(
            activity.supportFragmentManager,
            "leave_game_dialog"
        )
    }

    /**
     * Fades to VISIBLE or GONE over the platform's short animation time.
     */
    fun displayJoinViewWithAnim(isVisible: Boolean) {
        Animations.createFadeAnimator(
            shortAnimationDuration.toLong(),
            if (isVisible) View.VISIBLE else View.GONE,
            nextDateJoinView
        )
            .start()
    }

    /**
     * Only the viewer who is the active contestant stops providing video. Dialogs are dismissed
     * before the base class cleans up.
     */
    override fun endNextDateGame() {

        val activeContestantStreamId = viewModel.activeContestantStreamId

        if (isNextDateActivated && nextDateListener.userId == activeContestantStreamId) {
            nextDateListener.stopProvidingNextGameContestantVideo()
        }

        dismissDialogs()
        super.endNextDateGame()
    }

    /**
     * Back is consumed only while the game is active and the viewer is at a nonzero queue position
     * or has join status 3. Example: active, position 2, not streaming, in the queue: the leave
     * queue dialog opens and true is returned.
     */
    override fun onBackPressed(): Boolean {
        // Missing queue info counts as position 0.
        val positionInQueue = viewModel.queueInfo.value?.positionInQueue ?: 0
        return if (isNextDateActivated) {
            if (positionInQueue == 0 && viewModel.joinStatus.value != 3) {
                return false
            }
            if (viewModel.streamingNow) {
                // Setting null is enough to fire the dialog observers, which ignore the value.
                viewModel._leaveGameDialog.value = null
            } else if (viewModel.joinedQueue) {
                viewModel._leaveQueueDialog.value = null
            }
            true
        } else false
    }

    /**
     * On activation the join view fades in from alpha 0, unless joinStatus is null or 7; gameEnded
     * and the queue info are also reset. On deactivation the view fades out to GONE.
     */
    override var isNextDateActivated: Boolean
        get() = super.isNextDateActivated
        set(activated) {
        super.isNextDateActivated = activated
        if (activated) {
            if (viewModel.joinStatus.value != null) {
                if (viewModel.joinStatus.value != 7) {
                    nextDateJoinView.alpha = 0f
                    displayJoinViewWithAnim(true)
                }
            }

            viewModel.gameEnded = false
            viewModel._queueInfo.value = ViewerNextDateViewModel.NO_QUEUE_INFO

        } else {
            displayJoinViewWithAnim(false)
        }
        }

    /**
     * The positive button keeps waiting and the neutral button leaves the line. The result arrives
     * in onActivityResult under the leave queue request id.
     */
    fun showLeaveLineConfirmationDialog() {
        ModalBuilder(activity).apply {
            title = activity.getString(R.string.sns_next_date_end_dialog_title)
            message = activity.getString(R.string.sns_next_date_viewer_leave_queue_dialog_body)
            positiveBtn = activity.getString(R.string.sns_next_date_keep_waiting_btn)
            neutralBtn = activity.getString(R.string.sns_next_date_leave_line_btn)
            themeStyle = SnsTheme.resolveAttribute(context, sns.common.ui.R.attr.snsModalDialogTheme).resourceId
            showCancelBtn = true
        }.let {
            it.build().show(
                activity.supportFragmentManager,
                LEAVE_DATE_QUEUE_DIALOG_TAG,
                R.id.sns_request_leave_next_date_queue_dialog
            )
        }
    }

    /**
     * The ripple shows only while the viewer is in the queue.
     */
    private fun removeQueuePositionsIfNeeded() {
        val isThisUserInQueue = viewModel.joinedQueue
        if (!isThisUserInQueue) {
            nextDateJoinView.fadeOutRipple()
        } else {
            nextDateJoinView.fadeInRipple()
        }
    }

    /**
     * Position 0 enables swiping and makes a click send a join request. Any other position, such
     * as 3, disables swiping, makes sure private metadata is streaming and makes a click ask to
     * leave the line.
     */
    private fun updatePosition(position: Int, broadcastId: String) {
        val atFront = position == 0

        nextDateListener.setBroadcastSwipeEnabled(atFront)

        val fab = nextDateJoinView
        if (atFront) {
            // Disposed here, so the null or isDisposed check below can start a fresh subscription
            // when the position becomes nonzero again.
            viewModel.privateMetadataDisposable?.dispose()
            fab.setOnClickListener { viewModel.onJoinRequest() }
        } else {
            if (viewModel.privateMetadataDisposable == null || viewModel.privateMetadataDisposable!!.isDisposed) {
                viewModel.privateMetadataDisposable = viewModel.metadataRepository
                    .privateBroadcastMetadata(broadcastId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ErrorSafeConsumer(
                            { viewModel.onPrivateMetadata(it) },
                            { _, error -> viewModel.onPrivateMetadataError(error) }
                        )
                    )
                // Also registered with the view model, so it is disposed along with the view
                // model's other subscriptions.
                viewModel.addDisposable(viewModel.privateMetadataDisposable!!)
            }
            fab.setOnClickListener {
                // Wrapped in LiveDataEvent so the observer in init handles it only once.
                viewModel._leaveLineConfirmationDialog.value = LiveDataEvent(Unit)
            }
        }
    }

    companion object {
        /**
         * Shared by showLeaveLineConfirmationDialog and dismissDialogs.
         */
        private const val LEAVE_DATE_QUEUE_DIALOG_TAG = "leave_date_queue_dialog"
    }
}
