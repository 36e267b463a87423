/*
 * Packs many small callbacks into one Function1, with classId picking the body that runs. Each
 * body casts firstCapture and secondCapture to the types it needs and treats the invoke argument
 * as the value being handled. The bodies cover video ad timing, reporting a broadcaster, a
 * connection nag, end-of-broadcast screens, guest audio indicators, diamond milestones and
 * challenges. Some bodies return RxJava Observables for a caller's map or switchMap, some return a
 * Boolean or a Long, and the UI bodies return Unit. The captures must be supplied in the order
 * each branch casts them, or invoke throws ClassCastException. Branch 17 builds a branch 18
 * instance itself, and the secondary constructor builds branch 4.
 */
package io.wondrous.sns.broadcast.ads

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.rensavik.android.routing.NavigationUtilsKtExternalSyntheticLambda9
import com.meetme.util.android.Bundles
import com.meetme.util.android.Networks
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.api.parse.ParseVideoApiExternalSyntheticLambda0
import io.wondrous.sns.botw.BotwViewModelExternalSyntheticLambda3
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda55
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase
import io.wondrous.sns.broadcast.StartBroadcastViewModelExternalSyntheticLambda2
import io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel
import io.wondrous.sns.broadcast.contest.BroadcastContestPreviewViewModel
import io.wondrous.sns.broadcast.contest.results.ContestResultsViewModel
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneFragment
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneFragmentExternalSyntheticLambda8
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneUtils
import io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone.BattlesMilestoneToastFragment
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryAdapter
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryFragment
import io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedFragment
import io.wondrous.sns.broadcast.end.extended.StreamerProfileWithLikesAndViews
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerFragment
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerViewModel
import io.wondrous.sns.broadcast.guest.GuestAudioVolumeIndicationUseCase
import io.wondrous.sns.broadcast.guest.GuestUserRoleExternalSyntheticLambda0
import io.wondrous.sns.broadcast.guest.GuestUserRoleExternalSyntheticLambda1
import io.wondrous.sns.broadcast.guest.menu.GuestMenuBottomSheetFragment
import io.wondrous.sns.broadcast.guest.menu.GuestMenuView
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusOverlayPreference
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusScreenData
import io.wondrous.sns.broadcast.start.BroadcastPrepareStartFragment
import io.wondrous.sns.broadcast.start.BroadcastStartViewModel
import io.wondrous.sns.broadcast.video.RxVideoEventsExternalSyntheticLambda1
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastHeaderView
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastHeaderViewOnBindViewModelsGetting2
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastHeaderViewOnBindViewModelsGetting4
import io.wondrous.sns.challenges.main.ChallengesFragment
import io.wondrous.sns.challenges.main.data.ContentState
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingStep
import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastFragment
import io.wondrous.sns.challenges.usecase.ChallengesStreamViewCountUseCase
import io.wondrous.sns.challenges.view.ChallengeView
import io.wondrous.sns.chat.ChatViewModelKtExternalSyntheticLambda68
import io.wondrous.sns.consumables.ConsumablesViewModelExternalSyntheticLambda3
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.TmgContestsRepositoryExternalSyntheticLambda22
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.config.AudioVolumeIndicationConfig
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.config.NewChallengesTooltipConfig
import io.wondrous.sns.data.events.model.SnsDiamondMilestoneDismissedEvent
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.streamerboost.SnsStreamerBoostActivatedRealtimeMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.feed2.ConnectionAlertNagPreference
import io.wondrous.sns.model.UserWarningAcknowledgeData
import io.wondrous.sns.rewards.AdState
import io.wondrous.sns.rewards.RewardListener
import io.wondrous.sns.tracking.BroadcastTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.views.menu.SnsMenu
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.SnsNetworks
import io.wondrous.sns.util.extensions.setProgress
import java.util.concurrent.TimeUnit
import kotlin.math.max
import sns.file.loader.DownloadProgress
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigator
import sns.live.subs.nav.SubscriptionParams
import sns.option.Option

/**
 * Single function object that runs one of several callbacks, chosen by [classId],
 * on the two captured values and the invocation argument.
 */
class VideoAdsViewModelExternalSyntheticLambda13(
    @JvmField val classId: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds branch 4. The timer use case is stored first and the ad state second, which is the
     * order branch 4 casts them back.
     */
    constructor(state: AdState, timerUseCase: VideoAdsTimerUseCase) : this(4, timerUseCase, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (classId) {
            // Only while an ad is shown does the result follow the ad config through the timer use
            // case. switchMap drops the timer for an older config when a new one arrives, and
            // takeUntil ends the stream once the view model reports it has unsubscribed from the
            // broadcast.
            0 -> {
                val timerUseCase = firstCapture as VideoAdsTimerUseCase
                val viewModel = secondCapture as VideoAdsViewModel
                val state = value as AdState
                if (state is AdState.AdShown) {
                    val configMapper = VideoAdsViewModelExternalSyntheticLambda0(4)
                    timerUseCase.videoAdsConfig
                        .map(BotwViewModelExternalSyntheticLambda3(configMapper, 13))
                        .switchMap(
                            BotwViewModelExternalSyntheticLambda3(
                                VideoAdsTimerUseCaseExternalSyntheticLambda2(timerUseCase, 0),
                                14
                            )
                        )
                        .takeUntil(viewModel.unsubscribedFromBroadcast)
                } else {
                    // Any other ad state gives a single false.
                    Observable.just(false).distinctUntilChanged()
                }
            }
            1 -> {
                val useCase = firstCapture as ReportBroadcasterUseCase
                val data = secondCapture as ReportBroadcastData
                val blockUser = value as Boolean
                // The repository's report result passes through a mapper built around blockUser.
                // If the request fails, onErrorReturnItem turns the failure into false, so the
                // subscriber gets a value instead of an error. The work runs on the io scheduler.
                useCase.videoRepository.reportBroadcaster(data, blockUser)
                    .map(
                        StartBroadcastViewModelExternalSyntheticLambda2(
                            BroadcastViewModelExternalSyntheticLambda55(blockUser, 15),
                            1
                        )
                    )
                    .onErrorReturnItem(false)
                    .subscribeOn(Schedulers.io())
            }
            2 -> {
                val preference = firstCapture as ConnectionAlertNagPreference
                val networks = secondCapture as SnsNetworks
                // Starts at false, so the nag stays hidden unless both the time check and the
                // Wi-Fi check below pass.
                var showNag = false
                // the nag is shown at most once a day
                if (preference.get() + 86400000L <= System.currentTimeMillis()) {
                    val context = networks.context
                    // Without the Wi-Fi state permission, notOnWifi stays false and no nag is
                    // shown. Only a granted permission lets the Wi-Fi check decide.
                    val notOnWifi = if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        false
                    } else {
                        !Networks.isConnectedToWifi(context)
                    }
                    if (notOnWifi) {
                        showNag = true
                    }
                }
                showNag
            }
            3 -> {
                val repository = firstCapture as VideoRepository
                val specifics = secondCapture as SnsAppSpecifics
                // The app name from the app definition selects which broadcast permissions are
                // fetched.
                val appName = specifics.appDefinition.appName
                // The request runs on the io scheduler and is observed on the main thread. It is
                // then turned into an Observable so toResult() and success() can be applied to it.
                repository.getUserBroadcastPermissions(appName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .toResult()
                    .success()
            }
            4 -> {
                val state = secondCapture as AdState
                val timerUseCase = firstCapture as VideoAdsTimerUseCase
                val config = value as LiveVideoAdsConfig
                val delayTimerInMillis: Long
                // An unavailable ad waits the config's fixed delay before the next check, unless
                // it was unavailable because it was clicked. A clicked ad, and every other state,
                // takes the rate-limited path below.
                if (state is AdState.AdUnavailable
                    && state.reason != RewardListener.AdUnavailabilityReason.AD_CLICKED
                ) {
                    delayTimerInMillis = config.delayTimerInMillis
                } else {
                    val videoAdsTracker = timerUseCase.videoAdsTracker
                    val adIntervalInMillis = config.adIntervalInMillis
                    val firstCheckDelayInMillis = config.firstCheckDelayInMillis
                    val adCompletedTimePref = videoAdsTracker.adCompletedTimePref
                    val clock = adCompletedTimePref.clock
                    // This is the part of the ad interval still left since the last completed ad.
                    // For example, with a 300000 ms interval and an ad completed 100000 ms ago,
                    // 200000 ms remain.
                    val remainingInterval = adIntervalInMillis - (clock.currentTime() - adCompletedTimePref.get())
                    // report when the next check is held back by the ad rate limit
                    if ((if (!adCompletedTimePref.isSet() || remainingInterval <= 0L) 0L else remainingInterval) > firstCheckDelayInMillis
                        && (if (adCompletedTimePref.isSet()) clock.currentTime() - adCompletedTimePref.get() else 0L)
                        > TimeUnit.SECONDS.toMillis(1L)
                    ) {
                        // The outcome and placement strings are written straight into the
                        // builder's bundle before build() produces the bundle that is tracked.
                        val builder = Bundles.Builder()
                        val bundle = builder.bundle
                        bundle.putString("outcome", "skip_for_rate_limit")
                        bundle.putString("placement", "live_outstream")
                        val trackingBundle = builder.build()
                        videoAdsTracker.tracker.track(TrackingEvent.LIVE_AD_TRIGGER, trackingBundle)
                    }
                    val firstCheckDelay = config.firstCheckDelayInMillis
                    val completedTimePref = timerUseCase.adCompletedTimePref
                    // The same remaining interval is computed again, this time through the use
                    // case's own completed-time preference.
                    val remainingSinceLastAd = config.adIntervalInMillis -
                        (completedTimePref.clock.currentTime() - completedTimePref.get())
                    // The wait is the longer of the first check delay and the remaining interval.
                    // For example, a 30000 ms first delay and 200000 ms remaining give 200000.
                    // With no completed ad recorded, the wait is just the first delay.
                    delayTimerInMillis = max(
                        firstCheckDelay,
                        if (completedTimePref.isSet() && remainingSinceLastAd > 0L) remainingSinceLastAd else 0L
                    )
                }
                delayTimerInMillis
            }
            5 -> {
                val viewModel = firstCapture as ActiveStreamerBoostViewModel
                val repository = secondCapture as GiftsRepository
                val currentUserId = value as String
                // Only streamer boost activation messages pass. A predicate built from the current
                // user id filters them, and each remaining message is switch-mapped through a
                // function built from the gifts repository. A newer message therefore replaces the
                // stream started for an older one.
                viewModel.generalBroadcastMetadata
                    .ofType(SnsStreamerBoostActivatedRealtimeMessage::class.java)
                    .filter(
                        VideoAdsViewModelExternalSyntheticLambda4(
                            ParseVideoApiExternalSyntheticLambda0(currentUserId, 15),
                            10
                        )
                    )
                    .switchMap(
                        VideoAdsViewModelExternalSyntheticLambda4(
                            ConsumablesViewModelExternalSyntheticLambda3(repository, 2),
                            11
                        )
                    )
            }
            6 -> {
                val viewModel = firstCapture as BroadcastContestPreviewViewModel
                var observable = secondCapture as Observable<*>
                val mode = value as BroadcastMode
                // In Battle mode, the captured observable is only reached through the contests
                // view model's isEnabledInBattles stream, switched on each emission. In every
                // other mode, the captured observable is returned unchanged.
                if (mode == BroadcastMode.Battle) {
                    observable = viewModel.contestsViewModel.isEnabledInBattles.switchMap(
                        VideoAdsViewModelExternalSyntheticLambda4(
                            TmgContestsRepositoryExternalSyntheticLambda22(observable, 1),
                            25
                        )
                    )
                }
                observable
            }
            7 -> {
                val repository = firstCapture as ContestsRepository
                val viewModel = secondCapture as ContestResultsViewModel
                val userId = value as String
                // The view model's iconPlacement is passed along, so results are requested for the
                // placement that view model holds.
                repository.getUserContestResults(userId, viewModel.iconPlacement)
            }
            8 -> {
                val fragment = firstCapture as DiamondMilestoneFragment
                val view = secondCapture as View
                // The overlay is a copy of the view's bitmap cleared to transparent, so it has the
                // same size. The videos are later drawn onto it through canvas. If the view bitmap
                // is null, the overlay and canvas are null too.
                val viewBitmap = DiamondMilestoneFragment.createBitmapFromView(view)
                val overlayBitmap = if (viewBitmap != null) Bitmap.createBitmap(viewBitmap) else null
                overlayBitmap?.eraseColor(Color.TRANSPARENT)
                val viewLocation = IntArray(2)
                view.getLocationOnScreen(viewLocation)
                val canvas = if (overlayBitmap != null) Canvas(overlayBitmap) else null
                // Looks up the host video view in the hosting activity. If the fragment is
                // detached, or the view is not found, the host video is simply left out of the
                // overlay.
                val hostVideoView = fragment.activity?.findViewById<View>(sns.core.R.id.sns_broadcast_host_video)
                val hostVideoBitmap = if (hostVideoView != null) DiamondMilestoneFragment.getBitmap(hostVideoView) else null
                // Extra video screenshots arrive through LiveData tied to the fragment's view
                // lifecycle. Each one is drawn with the same canvas, location and bitmaps as the
                // host video.
                LiveDataUtils.observe(
                    fragment.viewModel.additionalVideosScreenshots,
                    fragment.viewLifecycleOwner,
                    NavigationUtilsKtExternalSyntheticLambda9(fragment, canvas, viewLocation, viewBitmap, overlayBitmap, 7)
                )
                if (hostVideoView != null && hostVideoBitmap != null) {
                    val hostVideoLocation = IntArray(2)
                    hostVideoView.getLocationOnScreen(hostVideoLocation)
                    // A SurfaceView's pixels cannot be read from the view itself, so PixelCopy
                    // fills hostVideoBitmap asynchronously. Its callback, posted to the main
                    // looper, does the drawing.
                    if (hostVideoView is SurfaceView) {
                        try {
                            PixelCopy.request(
                                hostVideoView,
                                hostVideoBitmap,
                                DiamondMilestoneFragmentExternalSyntheticLambda8(
                                    fragment,
                                    canvas,
                                    hostVideoBitmap,
                                    hostVideoLocation,
                                    viewLocation,
                                    viewBitmap,
                                    overlayBitmap
                                ),
                                Handler(Looper.getMainLooper())
                            )
                        } catch (e: IllegalArgumentException) {
                            // If PixelCopy rejects the request, the dismiss button is made
                            // visible, so the screen can still be closed without the capture.
                            fragment.dismissButton?.visibility = View.VISIBLE
                            e.printStackTrace()
                        }
                    } else {
                        // Any host view that is not a SurfaceView is cast to TextureView, whose
                        // bitmap is read synchronously. A host view of another type throws
                        // ClassCastException here.
                        fragment.drawMainAndAdditionalVideos(
                            canvas,
                            (hostVideoView as TextureView).bitmap,
                            hostVideoLocation,
                            viewLocation,
                            viewBitmap,
                            overlayBitmap
                        )
                    }
                } else {
                    // With no host video view or bitmap, only the overlay and additional videos
                    // are drawn, with null host bitmap and location.
                    fragment.drawMainAndAdditionalVideos(canvas, null, null, viewLocation, viewBitmap, overlayBitmap)
                }
                Unit
            }
            9 -> {
                val fragment = firstCapture as BattlesMilestoneToastFragment
                val view = secondCapture as View
                // Records the toast as auto-dismissed before the swipe-down animation starts. The
                // method and source values come from the dismissed-event enums.
                fragment.tracker.track(
                    TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                    DiamondMilestoneUtils.getTrackingActionBundle(
                        fragment.args,
                        SnsDiamondMilestoneDismissedEvent.DismissMethod.AUTO_DISMISS.dismissMethod,
                        SnsDiamondMilestoneDismissedEvent.Source.TOAST.source
                    )
                )
                fragment.animateSwipeDown(view)
                Unit
            }
            10 -> {
                val titleView = firstCapture as TextView
                val fragment = secondCapture as DiamondMilestonesHistoryFragment
                val profile = value as Profile
                // The profile's full name fills the milestone title format string.
                titleView.text = fragment.resources.getString(sns.core.R.string.sns_person_milestones, profile.fullName)
                Unit
            }
            11 -> {
                val containerView = firstCapture as View
                val adapter = secondCapture as DiamondMilestonesHistoryAdapter
                val milestones = value as List<Nothing>
                // The container is hidden when the list is empty. The list is still submitted to
                // the adapter either way, so an empty update clears old rows.
                containerView.visibility = if (milestones.isNotEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(milestones)
                Unit
            }
            12 -> {
                val fragment = firstCapture as BroadcastEndExtendedFragment
                val imageView = secondCapture as ImageView
                val streamer = value as StreamerProfileWithLikesAndViews
                // Uses the large profile picture of the streamer.
                fragment.snsImageLoader.loadImage(streamer.streamerProfile.profilePicLarge, imageView)
                Unit
            }
            13 -> {
                val fragment = firstCapture as BroadcastEndViewerFragment
                val imageView = secondCapture as ImageView
                val imageUrl = value as String
                // The avatar is loaded with the ROUNDED option.
                fragment.imageLoader.loadVideoProfileAvatar(imageUrl, imageView, SnsImageLoader.Options.ROUNDED)
                Unit
            }
            14 -> {
                val navigator = firstCapture as SnsStreamerSubscriptionPurchaseNavigator
                val fragment = secondCapture as BroadcastEndViewerFragment
                val streamerId = value as String
                SubscriptionParams(streamerId, "end_stream")
                fragment.requireContext()
                fragment.childFragmentManager
                navigator.navigateToStreamerSubscriptionPurchase()
                Unit
            }
            15 -> {
                val tracker = firstCapture as BroadcastTracker
                val video = secondCapture as SnsVideo
                // The follow is tracked with the live_end_broadcast source, and the video's user
                // details are passed as the followed member.
                tracker.onViewerFollowedMember("live_end_broadcast", video.userDetails, video)
                Unit
            }
            16 -> {
                val videoRepository = (firstCapture as BroadcastEndViewerViewModel).videoRepository
                val broadcastId = secondCapture as String
                val isShowingGifts = value as Boolean
                // Both branches request the first page with the "0" offset and a page size of 10.
                // While gifts are showing, the viewers come sorted by diamonds. Otherwise the
                // plain list is requested, with null in its third argument.
                if (isShowingGifts) {
                    videoRepository.getAllViewersByDiamondSort(broadcastId, "0", 10)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                } else {
                    videoRepository.getAllViewers(broadcastId, "0", null, 10)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                }
            }
            17 -> {
                val configObservable = firstCapture as Observable<*>
                val useCase = secondCapture as GuestAudioVolumeIndicationUseCase
                val mode = value as BroadcastMode
                // Each config emission is mapped twice: first through
                // GuestUserRoleExternalSyntheticLambda0, then through a branch 18 instance that
                // captures the mode and use case. The result is a stream of booleans saying
                // whether the volume indicator is enabled.
                configObservable
                    .map(GuestUserRoleExternalSyntheticLambda1(GuestUserRoleExternalSyntheticLambda0(1), 26))
                    .map(
                        GuestUserRoleExternalSyntheticLambda1(
                            VideoAdsViewModelExternalSyntheticLambda13(18, mode, useCase),
                            27
                        )
                    )
            }
            18 -> {
                val mode = firstCapture as BroadcastMode
                val useCase = secondCapture as GuestAudioVolumeIndicationUseCase
                val config = value as AudioVolumeIndicationConfig
                // True only in MultiGuest mode. The broadcaster is governed by streamerEnabled and
                // viewers by viewerEnabled. For example, a viewer with viewerEnabled false gets
                // false even when streamerEnabled is true.
                mode is BroadcastMode.MultiGuest &&
                    (useCase.isBroadcaster && config.streamerEnabled || !useCase.isBroadcaster && config.viewerEnabled)
            }
            19 -> {
                val fragment = firstCapture as GuestMenuBottomSheetFragment
                val menuView = secondCapture as GuestMenuView
                val menuOrder = value as List<Nothing>
                // A new menu is inflated from the guest menu resource each time. It is then
                // reordered by the emitted list and set on the view, which replaces any earlier
                // menu.
                val menu = SnsMenu(fragment.requireContext(), sns.core.R.menu.sns_guest_menu)
                menu.reorder(menuOrder)
                menuView.setMenu(menu)
                Unit
            }
            20 -> {
                val repository = firstCapture as SnsProfileRepository
                val preference = secondCapture as NewGifterBonusOverlayPreference
                val data = value as NewGifterBonusScreenData
                // The current user id is mapped first through a function built from the overlay
                // preference, then through one built from the screen data.
                repository.currentUserId()
                    .map(RxVideoEventsExternalSyntheticLambda1(ChatViewModelKtExternalSyntheticLambda68(preference, 2), 8))
                    .map(RxVideoEventsExternalSyntheticLambda1(ChatViewModelKtExternalSyntheticLambda68(data, 3), 9))
            }
            21 -> {
                val progressBar = firstCapture as ProgressBar
                val fragment = secondCapture as BroadcastPrepareStartFragment
                val result = value as Result<*>
                val downloadProgress = result.data
                if (downloadProgress is DownloadProgress.InProgress) {
                    val contentLength = downloadProgress.contentLength
                    // Progress is shown as a percentage of the content length. For example, 512 of
                    // 2048 bytes read gives 25. A zero content length passes NaN instead of
                    // dividing.
                    progressBar.setProgress(
                        (if (contentLength == 0L) Float.NaN else downloadProgress.totalBytesRead.toFloat() / contentLength) * 100,
                        0,
                        100,
                        true
                    )
                } else if (downloadProgress !is DownloadProgress.Complete
                    && downloadProgress !is DownloadProgress.Default
                ) {
                    fragment.longToast(sns.common.ui.R.string.sns_error_unknown_check_connection)
                    fragment.dismiss()
                } else {
                    // Both complete and default states start the broadcast before the dialog is
                    // dismissed.
                    fragment.navigator.startBroadcasting()
                    fragment.dismiss()
                }
                Unit
            }
            22 -> {
                val viewModel = firstCapture as BroadcastStartViewModel
                val data = secondCapture as UserWarningAcknowledgeData
                val acknowledged = value as Boolean
                val warningId = data.warningId
                val lastUserWarningIds = viewModel.lastUserWarningIds
                // An acknowledged warning is removed from the pending set. An unacknowledged one
                // stays.
                if (acknowledged) {
                    lastUserWarningIds.remove(warningId)
                }
                // Once no warnings are pending, null is posted to acknowledgedAllLiveData as the
                // signal. This also happens on a non-acknowledgement if the set was already empty.
                if (lastUserWarningIds.isEmpty()) {
                    viewModel.acknowledgedAllLiveData.value = null
                }
                Unit
            }
            // Hands the header view, the getter object and the emitted Option to the header's
            // option binding.
            23 -> SnsLiveBroadcastHeaderView.bindOptionValue(
                firstCapture as SnsLiveBroadcastHeaderView,
                secondCapture as SnsLiveBroadcastHeaderViewOnBindViewModelsGetting2,
                value as Option<*>
            )
            // Hands the header view, the getter object and the emitted Boolean to the header's
            // boolean binding.
            24 -> SnsLiveBroadcastHeaderView.bindBooleanValue(
                firstCapture as SnsLiveBroadcastHeaderView,
                secondCapture as SnsLiveBroadcastHeaderViewOnBindViewModelsGetting4,
                value as Boolean
            )
            25 -> {
                val fragment = firstCapture as ChallengesFragment
                val titleView = secondCapture as TextView
                val option = value as Option<*>
                // A defined Option fills the user's challenges title with its value. An empty
                // Option falls back to the generic challenges title.
                val title = if (option.isDefined()) {
                    fragment.getString(sns.challenges.R.string.sns_user_challenges, option.get())
                } else {
                    fragment.getString(sns.challenges.R.string.sns_challenges)
                }
                titleView.text = title
                Unit
            }
            26 -> {
                val stateView = firstCapture as SnsMultiStateView
                val fragment = secondCapture as ChallengesFragment
                when (value as ContentState) {
                    // Only the content state also notifies the onboarding view model, through
                    // challengesContentShownSubject, that challenges are visible.
                    ContentState.CONTENT -> {
                        stateView.showContent()
                        fragment.onboardingViewModel.challengesContentShownSubject.onNext(Unit)
                    }
                    ContentState.EMPTY_DATA -> stateView.showEmptyGeneric()
                    ContentState.EMPTY_SPECIFIC -> stateView.showEmptySpecific()
                    ContentState.ERROR -> stateView.showErrorGeneric()
                    ContentState.ERROR_NO_CONNECTION -> stateView.showErrorNetwork()
                }
                Unit
            }
            27 -> {
                val targetStep = firstCapture as ChallengesOnboardingStep
                val passedSteps = (secondCapture as ChallengesOnboardingViewModel).passedOnboardingStepsList
                val step = value as ChallengesOnboardingStep
                var shouldShow = false
                // A step is shown only if it is the captured target, has not been passed, and
                // ranks above every passed step. For example, with passed values {1, 2}, step 3
                // shows. With passed {3}, step 2 stays hidden even though it was never passed.
                if (step == targetStep && !passedSteps.contains(step)) {
                    // only steps beyond the furthest passed one are shown
                    val highestPassedValue = passedSteps.maxOfOrNull { it.value }
                    if (highestPassedValue == null || highestPassedValue < step.value) {
                        shouldShow = true
                    }
                }
                shouldShow
            }
            28 -> {
                val fragment = firstCapture as ChallengeCompletedToastFragment
                val challengeView = secondCapture as ChallengeView
                val challenge = value as Challenge
                // Signals that the content is ready before binding the challenge as completed,
                // with no progress shown.
                fragment.baseViewModel.contentReadyToBeShownSubject.onNext(Unit)
                challengeView.bind(
                    challenge,
                    ChallengeStatus.COMPLETED,
                    fragment.imageLoader,
                    showProgress = false
                )
                Unit
            }
            else -> {
                val config = firstCapture as NewChallengesTooltipConfig
                val useCase = secondCapture as ChallengesStreamViewCountUseCase
                // A value of 1 shows the tooltip on every stream. Otherwise it shows when the
                // stream count leaves remainder 1. For example, with N of 3, counts 1, 4 and 7
                // pass, and 3 does not.
                config.showEveryNStreams == 1 ||
                    useCase.challengesStreamViewCountPreference.get() % config.showEveryNStreams == 1
            }
        }
    }
}
