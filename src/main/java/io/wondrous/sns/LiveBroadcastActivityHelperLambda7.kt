/*
 * Routes one callback object to one of many behaviours of LiveBroadcastActivityHelper, picked by
 * the integer classId fixed at construction. A single instance can serve as an RxJava Consumer, an
 * RxJava Function, a CompletableOnSubscribe or a fragment result listener. onFragmentResult and
 * accept switch on classId, while apply and subscribe ignore it. Every branch reads or changes
 * state held by the helper, such as its view models, streaming service, fragments and disposables,
 * so that state must be set up before any callback fires.
 */
package io.wondrous.sns

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.FragmentResultListener

import com.faceunity.core.model.BaseSingleModel
import com.faceunity.entity.TouchUpEffect
import com.meetme.broadcast.event.VideoStateChangedEvent
import com.meetme.util.OptionalBoolean
import com.meetme.util.Strings
import com.meetme.util.android.Views
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.toResult

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeEmpty
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.parse.ParseProfileApiLambda0
import io.wondrous.sns.battles.BattlesSnackbarDialog
import io.wondrous.sns.broadcast.BroadcastViewModelLambda57
import io.wondrous.sns.broadcast.BroadcastViewModelLambda58
import io.wondrous.sns.broadcast.StreamerVideoViewConfig
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel
import io.wondrous.sns.broadcast.start.BroadcastStartFragment
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.economy.GesturesDialogFragment
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.rewards.RewardsViewModelLambda1
import io.wondrous.sns.rewards.RewardsViewModelLambda2
import io.wondrous.sns.rewards.RewardsViewModelLambda4
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.SnsUtils

import sns.data.db.events.EventsDaoLambda0
import sns.tags.data.model.Tag

class LiveBroadcastActivityHelperLambda7 : Consumer<Any>, Function<Any, Any>, CompletableOnSubscribe, FragmentResultListener {
    /**
     * Selects the branch run by onFragmentResult and accept; a value with no matching case falls
     * to that method's else branch.
     */
    @JvmField
    val classId: Int

    /**
     * Holder of all state the branches touch; it is fixed for the life of this object.
     */
    @JvmField
    val helper: LiveBroadcastActivityHelper

    /**
     * Ignores i and sets classId to 1. In accept, branch 1 returns without effect;
     * onFragmentResult has no case 1, so it reaches the else branch there.
     */
    constructor(liveBroadcastActivityHelper: LiveBroadcastActivityHelper, i: Int) {
        this.classId = 1
        this.helper = liveBroadcastActivityHelper
    }

    /**
     * The byte argument only tells this overload apart from the two-argument one; here i becomes
     * classId directly.
     */
    constructor(liveBroadcastActivityHelper: LiveBroadcastActivityHelper, i: Int, b: Byte) {
        this.classId = i
        this.helper = liveBroadcastActivityHelper
    }

    /**
     * Handles a fragment result by classId. Bundle keys read in each branch must match the ones
     * the sending fragment wrote; a missing boolean key reads as false.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (this.classId) {
            8 -> {
                this.helper.mOnboardingViewModel.onOnboardingClose(OnboardingType.STREAMER_FIRST_GIFT, true)
                return
            }
            11 -> {
                // If the key is absent, getBoolean yields false.
                this.helper.showBroadcasterReportedDialog(bundle.getBoolean("ReportStreamContract:userBlocked"))
                return
            }
            12 -> {
                this.helper.reportBroadcaster()
                return
            }
            13 -> {
                // The next guest starts only when checkForGuestConnection returns true; otherwise
                // the result is dropped.
                if (!this.helper.checkForGuestConnection(GuestNavigationViewModel.NextFeature.NEXT_GUEST)) {
                    return
                }
                val nextGuestViewModel = this.helper.mNextGuestViewModel
                nextGuestViewModel.onNextGuestStartClicked()
                return
            }
            14 -> {
                // The key is compared by reference, as registered with the fragment manager
                if (requestKey === "TagsSelectionFragment.RESULT_TAGS") {
                    // A null tag list, or a broadcast without a video object id, skips the update.
                    // Only tag ids are sent, so three selected tags become a list of three ids.
                    val iterable = bundle.getParcelableArrayList<Tag>("TagsSelectionFragment.KEY_FOR_TAGS")
                    val videoObjectId = SnsUtils.getVideoObjectId(this.helper.getBroadcast())
                    if (iterable != null && videoObjectId != null) {
                        val broadcastViewModel = this.helper.mBroadcastViewModel
                        // The null second argument goes to updateBroadcast unchanged, and the
                        // request runs on the io scheduler.
                        val completable = broadcastViewModel.videoRepository
                            .updateBroadcast(videoObjectId, null, iterable.map { it.id })
                            .subscribeOn(Schedulers.io())
                        with(broadcastViewModel) {
                            // The subscription is kept in the view model's disposables, not the
                            // helper's. Success goes to the consumer that holds the selected tags,
                            // and errors go to the other consumer.
                            disposables += completable.subscribe(
                                EventsDaoLambda0(9, broadcastViewModel, iterable),
                                BroadcastViewModelLambda58(BroadcastViewModelLambda57(broadcastViewModel, 22), 10)
                            )
                        }
                    }
                    return
                }
                return
            }
            15 -> {
                // Dispatches on the effect view id chosen in the streamer effects menu; a missing
                // or unknown id does nothing.
                val string = bundle.getString("StreamerEffects:effectViewId")
                if ("backgrounds" == string) {
                    this.helper.mTracker.track(TrackingEvent.MAGIC_MENU_BACKGROUNDS_OPENED)
                    // Backgrounds and masks share showUnlockablesFragment, each passing its
                    // currently selected id.
                    this.helper.showUnlockablesFragment("backgrounds", this.helper.mSelectedBackgroundId)
                    return
                } else if ("gestures" == string) {
                    this.helper.mTracker.track(TrackingEvent.MAGIC_MENU_GESTURES_OPENED)
                    val gesturesDialogFragment = GesturesDialogFragment()
                    // Before showing, the dialog gets a null target fragment and the unlockables
                    // request id.
                    gesturesDialogFragment.setTargetFragment(null, sns.core.R.id.sns_request_unlockables_dialog)
                    gesturesDialogFragment.show(this.helper.getSupportFragmentManager(), "GesturesDialogFragment")
                    return
                } else if ("masks" == string) {
                    this.helper.mTracker.track(TrackingEvent.MAGIC_MENU_MASKS_OPENED)
                    this.helper.showUnlockablesFragment("masks", this.helper.mSelectedFaceMaskId)
                    return
                } else if ("touchUp" == string) {
                    this.helper.doOpenStreamerTouchUpFragment(true)
                    return
                } else {
                    return
                }
            }
            16 -> {
                // The preference is saved before mService is checked, so the choice is stored even
                // when mService is null.
                val isChecked = bundle.getBoolean("StreamerTouchUp:isChecked")
                this.helper.mStreamerTouchUpSelectedPreference.set(isChecked)
                val service = this.helper.mService
                if (service != null) {
                    if (isChecked) {
                        val streamer = service.mStreamer
                        // Creates the shared TouchUpEffect instance on first use and reuses it
                        // afterwards.
                        if (TouchUpEffect.instance == null) {
                            TouchUpEffect.instance = TouchUpEffect()
                        }
                        val currentEffect = TouchUpEffect.instance
                        val mFuManager = streamer.mFuManager
                        if (mFuManager != null) {
                            val fUDataFactory = mFuManager.mFaceUnityDataFactory
                            val faceBeautyDataFactory = fUDataFactory.mFaceBeautyDataFactory
                            if (currentEffect != null) {
                                // Face beauty is bound to the renderer once; the flag stops later
                                // toggles from binding it again.
                                if (!fUDataFactory.mHasFaceBeautyLoaded) {
                                    faceBeautyDataFactory.bindCurrentRenderer(true)
                                    fUDataFactory.mHasFaceBeautyLoaded = true
                                }
                                fUDataFactory.mIsTouchUpEnabled = true
                                // A null face beauty model leaves the touch-up flag set without
                                // enabling anything in the render kit.
                                val faceBeauty: BaseSingleModel? = faceBeautyDataFactory.mFURenderKit.faceBeauty
                                if (faceBeauty != null) {
                                    faceBeauty.setEnable(true)
                                }
                            }
                        }
                    } else {
                        // Turning touch-up off removes effects of type "touch-ups" from the
                        // streamer, rather than clearing the enabled flags set above.
                        service.mStreamer.removeFaceUnityEffectsByType("touch-ups")
                    }
                    return
                }
                return
            }
            17, 18 -> {
                // Only broadcasters open the magic menu; for viewers this result is ignored.
                if (this.helper.mIsBroadcaster) {
                    val broadcastViewModel = this.helper.mBroadcastViewModel
                    broadcastViewModel.tracker.track(TrackingEvent.MAGIC_MENU_OPENED)
                    broadcastViewModel.streamerEffectsClickedSubject.onNext(Unit)
                    return
                }
                return
            }
            19 -> {
                this.helper.mLiveBroadcastTooltipsHelper.setChallengesOnboarding(OptionalBoolean.from(false))
                return
            }
            20 -> {
                // Tells the overlay queue its current message was dismissed; branches 22 and 23 do
                // the same.
                this.helper.overlayQueueViewModel.messageDismissedSubject.onNext(Unit)
                return
            }
            21 -> {
                // Ending the stream takes precedence over the toast message; when neither is
                // present, nothing happens.
                val shouldEndStream = bundle.getBoolean("BattlesSkipDialog.EXTRA_END_STREAM", false)
                if (shouldEndStream) {
                    this.helper.endBroadcast(false)
                    return
                }
                val message = bundle.getString("BattlesSkipDialog.EXTRA_TOAST_MESSAGE")
                if (message != null) {
                    val childFragmentManager = this.helper.getSupportFragmentManager()
                    BattlesSnackbarDialog.dismissAndShow(childFragmentManager, message)
                    return
                }
                return
            }
            22 -> {
                this.helper.overlayQueueViewModel.messageDismissedSubject.onNext(Unit)
                return
            }
            23 -> {
                this.helper.overlayQueueViewModel.messageDismissedSubject.onNext(Unit)
                return
            }
            24 -> {
                // On API 33 and above the typed getParcelable overload is used; older versions
                // fall back to the untyped one.
                val result: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("com.meetme.intent.extra.profileIntentResult", UserProfileResult::class.java)
                } else {
                    bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")
                }
                val profileResult = result as UserProfileResult?
                if (profileResult != null) {
                    // After toggling follow, the live feed is also flagged to refresh.
                    this.helper.toggleFollow(profileResult, profileResult.isBroadcaster)
                    this.helper.mLiveFlags.setNeedsRefreshFeed(true)
                    return
                }
                return
            }
            25 -> {
                val result: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("com.meetme.intent.extra.profileIntentResult", UserProfileResult::class.java)
                } else {
                    bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")
                }
                val profileResult = result as UserProfileResult?
                if (profileResult != null) {
                    val userId = profileResult.parseUserId
                    // An empty parse user id skips the block call, even when a profile result is
                    // present.
                    if (!Strings.isEmpty(userId)) {
                        this.helper.onUserBlocked(userId, profileResult.mDetails.tmgUserId)
                        return
                    }
                    return
                }
                return
            }
            else -> {
                // Every classId without its own case, including 1 from the two-argument
                // constructor, ends up here and reads the blocked flag with false as the default.
                this.helper.showBroadcasterReportedDialog(bundle.getBoolean("com.meetme.intent.extra.userBlockedResult", false))
                return
            }
        }
    }

    /**
     * Consumes a value from an Rx stream. Each branch casts value to the type it expects, so a
     * stream emitting another type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (this.classId) {
            0 -> {
                val streamerVideoViewConfig = value as StreamerVideoViewConfig
                val streamingViewModel = this.helper.mStreamingViewModel
                if (streamingViewModel != null) {
                    // The FaceUnity setting and touch-up state go to the streaming view model
                    // first, then gesture products are requested.
                    streamingViewModel.setFaceUnityEnabled(streamerVideoViewConfig.isFaceUnityEnabled, this.helper.isTouchUpEnabled())
                    this.helper.mBroadcastViewModel.fetchGesturesProductsSubject.emit()
                }
                if (this.helper.mIsBroadcaster) {
                    val broadcastFragment = this.helper.mStreamingFragment
                    if (broadcastFragment != null) {
                        val fragmentManager = broadcastFragment.childFragmentManager
                        // The start fragment is added only when none is tagged yet and the
                        // streaming fragment has no broadcast, so repeated configs do not stack
                        // copies. commitAllowingStateLoss lets the commit go through even after
                        // state is saved.
                        if (fragmentManager.findFragmentByTag("BroadcastStartFragment") == null && broadcastFragment.broadcast == null) {
                            val startFragment = BroadcastStartFragment()
                            broadcastFragment.startFragment = startFragment
                            fragmentManager.beginTransaction().add(sns.core.R.id.sns_fragmentContainer, startFragment, "BroadcastStartFragment").commitAllowingStateLoss()
                        }
                    }
                }
                val local: View
                try {
                    // Any exception here, including a null mService, stops the video service and
                    // returns before the surface is announced or attached.
                    local = this.helper.mService!!.mStreamer.createLocalSurfaceView(1)
                } catch (e: Exception) {
                    this.helper.stopVideoService(true)
                    return
                }
                // The surface is announced to the view model before the view gets its click
                // listener and is added to the streaming fragment.
                this.helper.mBroadcastViewModel.localSurfaceCreatedSubject.onNext(true)
                local.setOnClickListener(LiveBroadcastActivityHelperLambda170(this.helper, 11))
                this.helper.mStreamingFragment!!.addStreamingView(local)
                return
            }
            // Branches 1 and 3 discard the value.
            1 -> return
            3 -> return
            5 -> {
                // The value is ignored; only the current streaming fragment, if any, shows its
                // loading overlay.
                val currentStreamingFragment = this.helper.getCurrentStreamingFragment()
                if (currentStreamingFragment != null) {
                    currentStreamingFragment.showLoadingOverlay()
                    return
                }
                return
            }
            6 -> {
                val event = value as VideoStateChangedEvent
                // The uid of the video state event is passed on as the ready broadcast's id.
                this.helper.doOnBroadcastReady(event.uid)
                return
            }
            7 -> {
                val isAttemptingReward = value as Boolean
                // A false value does nothing; only a true value loads providers.
                if (isAttemptingReward) {
                    val rewardProviderItems = this.helper.mRewardProviderItems
                    // The extra stream runs only for exactly one provider in the offerwall
                    // category. Two providers, or one in another category, go straight to loading.
                    if (rewardProviderItems != null && rewardProviderItems.size == 1 && RewardType.CATEGORY_OFFERWALL == rewardProviderItems[0].first.type.category) {
                        val rewardsViewModel = this.helper.mRewardsViewModel
                        // Available providers are flattened, filtered through the view model, and
                        // reduced to the first match or an error. The outcome is wrapped as a
                        // result and observed on the activity's lifecycle.
                        LiveDataUtils.toLiveDataStream(
                            rewardsViewModel.availableProviders.toObservable()
                                .flatMapIterable(RewardsViewModelLambda1(RewardsViewModelLambda4(9), 6) as Function<Any, Iterable<Any>>)
                                .filter(RewardsViewModelLambda1(RewardsViewModelLambda2(rewardsViewModel, 1), 7))
                                .firstOrError()
                                .doOnError(RewardsViewModelLambda1(RewardsViewModelLambda4(10), 8))
                                .toResult()
                                .toFlowable()
                        ).observe(this.helper.mActivity, LiveBroadcastActivityHelperLambda25(this.helper, 7))
                    }
                    // Every provider item is loaded whether or not the offerwall stream ran;
                    // mRewardProviderItems must be non-null here or this throws.
                    val iterator = this.helper.mRewardProviderItems!!.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().first.load()
                    }
                    this.helper.mSnsRewardsView.setOnClickListener(LiveBroadcastActivityHelperLambda170(this.helper, 14))
                    return
                }
                return
            }
            9 -> {
                // Stores the emitted flag as is; classId 9 is the only branch that writes it.
                this.helper.mShouldShowRoadblock = value as Boolean
                return
            }
            else -> {
                // Any other classId, such as 2, 4 or 8, treats the value as the visibility of the
                // diamond count view.
                Views.setVisible(value as Boolean, this.helper.mDiamondCount)
                return
            }
        }
    }

    /**
     * Ignores its input. For a broadcaster, it reports a contestant loading timeout to the
     * next-guest view model. It always returns the empty Maybe, so whatever is chained on it emits
     * nothing.
     */
    override fun apply(value: Any): Any {
        if (this.helper.mIsBroadcaster) {
            val nextGuestViewModel = this.helper.mNextGuestViewModel
            nextGuestViewModel.onContestantLoadingTimeout()
        }
        return MaybeEmpty.INSTANCE
    }

    /**
     * Starts the live config stream, maps, filters and maps it again, then applies the helper's
     * schedulers. The final consumer receives the emitter, so it decides when the Completable
     * finishes. The subscription is held in the helper's disposables rather than set on the
     * emitter, so disposing the Completable leaves it running.
     */
    override fun subscribe(completableEmitter: CompletableEmitter) {
        this.helper.mDisposables.add(
            this.helper.mConfigRepository.getLiveConfig()
                .map(ParseProfileApiLambda0(15))
                .filter(ParseProfileApiLambda0(16))
                .map(ParseProfileApiLambda0(17))
                .compose(this.helper.mRxTransformer.composeObservableSchedulers())
                .subscribe(SnsImageLoaderLambda0(3, this.helper, completableEmitter))
        )
    }
}
