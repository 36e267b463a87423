/*
 * Dispatches on classId to one of twenty-one callbacks that all act on a shared
 * LiveBroadcastActivityHelper, so one class serves as many different listeners. Each call casts
 * its untyped argument to the type its branch expects and then updates views, view models, Rx
 * subjects, dialogs or navigation owned by the helper. Branches cover tooltip queuing, next-guest
 * loading with a cancellable decode wait, overlay and milestone dialogs, battle state, follow and
 * subscribe header buttons, subscriber heart icons, sharing and tracking. Some state lives on the
 * helper and is read by other branches: branch 12 stores the current battle that branch 10 reads,
 * and branch 20 replaces the prompt manager that branch 6 consults.
 */
package io.wondrous.sns

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf

import com.meetme.util.android.Views
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.android.ui.HeartView
import com.meetme.util.android.ui.TooltipCallbackAdapter
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.now

import io.reactivex.Maybe
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.OverlayArgs
import io.wondrous.sns.broadcast.StreamerTooltipsConfig
import io.wondrous.sns.broadcast.data.ShareUrl
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneFragment
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel
import io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone.BattlesMilestoneToastFragment
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusArgs
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusFragment
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.data.exception.battles.BattleIsSameException
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.diamondMilestone.DiamondMilestoneMessage
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.StreamPromptManager

import java.util.concurrent.TimeUnit

import sns.anim.scene.data.AnimationMedia
import sns.core.R
import sns.live.subs.data.SubscriberStatus
import sns.live.subs.nav.SubscriptionParams
import sns.live.subs.res.R as SubsR
import sns.option.Option

/**
 * helper is the target that every branch reads and mutates; classId is fixed at construction and
 * picks the branch, so a given instance performs the same action on every call.
 */
class LiveBroadcastActivityHelperLambda46(
    @JvmField val helper: LiveBroadcastActivityHelper,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    /**
     * The argument is not type-checked beforehand: passing a value of the wrong type for this
     * classId fails at the branch's first cast with ClassCastException. The result is Unit on
     * every path, so callers can use this as a plain consumer.
     */
    override fun invoke(it: Any?): Any? {
        when (classId) {
            0 -> {
                // Branch 0 applies streamer tooltip flags to the streamer menu; queued tooltips
                // take their visibility checks as lambdas, so isShown is read when the queue calls
                // them rather than now.
                val config = it as StreamerTooltipsConfig
                helper.mStreamerMenuView.run {
                    val showNextGuestIconTooltip = config.showNextGuestIconTooltip

                    // The guest tooltip is queued only when the menu has a tooltip helper; its
                    // adapter predicate captures showNextGuestIconTooltip from the config.
                    if (config.showGuestIconTooltip && tooltipHelper != null) {
                        liveBroadcastTooltipsHelper?.addTooltipToQueue(
                            R.id.sns_tooltip_guest_new_design,
                            context,
                            { isShown },
                            TooltipCallbackAdapter(
                                { showNextGuestIconTooltip || !isShown }
                            )
                        )
                    }

                    // The next-guest tooltip is shown directly instead of going through the
                    // tooltip queue.
                    if (showNextGuestIconTooltip) {
                        showNextGuestTooltip()
                    }

                    if (config.showGoalsStreamerMenuTooltip && tooltipHelper != null) {
                        liveBroadcastTooltipsHelper?.addTooltipToQueue(
                            R.id.sns_tooltip_goals,
                            context,
                            { isShown },
                            null
                        )
                    }

                    // The challenges tooltip is queued only when tooltipHelper is non-null, but
                    // the overflow badge below does not depend on it.
                    if (config.showNewChallengesMenuTooltip) {
                        tooltipHelper?.let { menuTooltipHelper ->
                            liveBroadcastTooltipsHelper?.addTooltipToQueue(
                                R.id.sns_tooltip_new_challenges,
                                context,
                                {
                                    menuTooltipHelper != null && challengesView.isShown
                                },
                                null
                            )
                        }
                        // When the challenges view itself is not visible, the overflow view gets a
                        // notification badge instead, so the new-challenges cue still appears.
                        if (challengesView.visibility != View.VISIBLE) {
                            overflowView.showNotificationBadge()
                        }
                    }
                }
            }
            1 -> {
                helper.run {
                    // Branch 1 handles next-guest state changes. Any pending loading wait is
                    // removed from the service disposables and the field cleared first, so a new
                    // state never leaves an older decode wait tracked.
                    val serviceDisposables = mServiceDisposables
                    val nextGuestState = it as NextGuestState
                    mNextGuestLoadingDisposable?.let {
                        serviceDisposables.remove(it)
                        mNextGuestLoadingDisposable = null
                    }
                    when (nextGuestState) {
                        is NextGuestState.Waiting -> {
                            // The options menu is shown only to viewers, not to the broadcaster.
                            Views.setVisible(!mIsBroadcaster, mOptionsMenu);
                            mBroadcastViewModel.updateBroadcastMode(BroadcastMode.NextGuest)
                            mNextGuestNavViewModel.hideLeaveGameDialogs()
                        }
                        is NextGuestState.GameEnded -> {
                            mBroadcastViewModel.updateBroadcastMode(BroadcastMode.Default)
                            mNextGuestJoinBtnContainer.canJoinLabel.setText(R.string.sns_next_guest_viewer_join_me_label)
                            mNextGuestNavViewModel.hideAllDialogs()
                        }
                        is NextGuestState.Loading -> {
                            // Example: with loadingTimeout 15, the decode wait errors after 15
                            // seconds; onErrorResumeNext reports the timeout and completes empty,
                            // so hideLeaveGameDialogs does not run. doOnSubscribe shows the
                            // loading view and doFinally hides it on success, timeout or disposal.
                            // Without a streaming view model the Maybe is empty and completes at
                            // once, showing nothing.
                            val streamClientId = nextGuestState.contestantData.streamClientId
                            val loadingTimeout = nextGuestState.loadingTimeout
                            // Waits until the contestant's video is decoded, without a streaming service nothing is awaited
                            val videoDecoding = mStreamingViewModel
                                ?.waitForVideoDecoding(streamClientId)
                                ?.timeout(loadingTimeout.toLong(), TimeUnit.SECONDS)
                                ?.subscribeOn(Schedulers.io())
                                ?.toMaybe()
                                ?.doOnSubscribe { showNextGuestLoading(streamClientId) }
                                ?.onErrorResumeNext { _: Throwable ->
                                    mNextGuestNavViewModel.onVideoLoadTimeout()
                                    Maybe.empty()
                                }
                                ?.doFinally { Views.setVisible(false, mNextGuestLoadingView) }
                                ?: Maybe.empty()
                            // Only a success callback is given because every error was already
                            // turned into an empty completion above.
                            val disposable = videoDecoding.subscribe {
                                mNextGuestNavViewModel.hideLeaveGameDialogs()
                            }
                            // The observer is kept so the next state change can remove it; the
                            // cast depends on subscribe returning a MaybeCallbackObserver.
                            mNextGuestLoadingDisposable = disposable as MaybeCallbackObserver<*>
                            serviceDisposables.add(disposable)
                        }
                    }
                }
            }
            2 -> {
                // Branch 2 forwards the dismissed spotlight score message to the spotlights view
                // model.
                val scoreIncreasedMessage = it as SpotlightScoreIncreasedMessage
                helper.mSpotlightsViewModel.scoreChangedViewDismissed.onNext(scoreIncreasedMessage)
            }
            3 -> {
                // Branch 3 signals a spotlight user-image click.
                helper.mSpotlightsViewModel.onUserImageClicked.emit()
            }
            4 -> {
                // Branch 4 opens the URL in a web view dialog; the tag lookup keeps a second
                // dialog from stacking while one is already showing.
                val url = it as String
                if (helper.mActivity.supportFragmentManager.findFragmentByTag("SnsWebviewDialogFragmen") == null) {
                    SnsWebviewDialogFragment().apply {
                        arguments = bundleOf("args:url" to url)
                    }.show(helper.mActivity.supportFragmentManager, "SnsWebviewDialogFragmen")
                }
            }
            5 -> {
                // Branch 5: info badges are hidden in NextDate and NextGuest modes and visible in
                // every other mode; the mode is then passed on to the streamer boost view model.
                val streamMode = it as BroadcastMode
                helper.mHeader.infoBadgesContainer.visibility =
                    if (streamMode != BroadcastMode.NextDate && streamMode != BroadcastMode.NextGuest) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                helper.activeStreamerBoostViewModel.broadcastMode.onNext(streamMode)
            }
            6 -> {
                // Branch 6 decides whether to show the subscribe tooltip. Every path that shows it
                // first marks it shown for this streamer and then tracks an event labeled with the
                // trigger.
                val prompt = it as BroadcastViewModel.TooltipPrompt
                val isFollowing = prompt.isFollowing
                val streamerId = prompt.streamerId
                val promptTrigger = prompt.trigger
                when (promptTrigger) {
                    BroadcastViewModel.TooltipPromptTrigger.FAVORITE -> {
                        // A favorite trigger needs only an active broadcast, with no follow or
                        // chance check.
                        if (helper.broadcast.isActive) {
                            helper.streamPromptManager.setTooltipShown(streamerId)
                            helper.showSubscribeStreamTooltip()
                            helper.trackSubscriptionsPromptEvent("Favorite")
                        }
                    }
                    BroadcastViewModel.TooltipPromptTrigger.LIKES -> {
                        helper.streamPromptManager.run {
                            if (isFollowing) {
                                // Example: likesChanceTrigger 30 passes when nextInt(100) returns
                                // 0 to 29, which is 30 of its 100 possible values; 0 or less never
                                // passes. It also needs a positive likes count trigger and no
                                // earlier tooltip, and it resets totalUserLikesCount to 0 so
                                // counting starts over.
                                streamerSubsConfig.let { streamerSubsConfig ->
                                    val likesChanceOfTriggerPercent = streamerSubsConfig.likesChanceTrigger
                                    if (likesChanceOfTriggerPercent > 0 && random.nextInt(100) < likesChanceOfTriggerPercent) {
                                        if (streamerSubsConfig.likesCountTrigger > 0) {
                                            if (!isTooltipShown(streamerId, streamerSubsConfig)) {
                                                helper.streamPromptManager.setTooltipShown(streamerId)
                                                helper.showSubscribeStreamTooltip()
                                                helper.totalUserLikesCount = 0
                                                helper.trackSubscriptionsPromptEvent("Likes")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // For long watches the manager makes the whole decision from the streamer id
                    // and follow state.
                    BroadcastViewModel.TooltipPromptTrigger.LONG_WATCH -> {
                        if (helper.streamPromptManager.shouldDisplaySubsTooltipAfterLongWatch(streamerId, isFollowing)) {
                            helper.streamPromptManager.setTooltipShown(streamerId)
                            helper.showSubscribeStreamTooltip()
                            helper.trackSubscriptionsPromptEvent("Watch Duration")
                        }
                    }
                    // The gift trigger uses the same percentage roll as likes, with
                    // probabilityOfShowingOnGift, but has no count requirement and resets no
                    // counter.
                    BroadcastViewModel.TooltipPromptTrigger.GIFT -> {
                        helper.streamPromptManager.run {
                            if (isFollowing) {
                                streamerSubsConfig.let { streamerSubsConfig ->
                                    val giftChanceOfTriggerPercent = streamerSubsConfig.probabilityOfShowingOnGift
                                    if (giftChanceOfTriggerPercent > 0 && random.nextInt(100) < giftChanceOfTriggerPercent) {
                                        if (!isTooltipShown(streamerId, streamerSubsConfig)) {
                                            helper.streamPromptManager.setTooltipShown(streamerId)
                                            helper.showSubscribeStreamTooltip()
                                            helper.trackSubscriptionsPromptEvent("Gift")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                // Branch 7 tracks a subscription made after a prompt. The elapsed time is divided
                // by 1000 to log seconds; for integral values, 90500 becomes 90.
                val triggerType = it as String
                val timeInSeconds =
                    (now() - helper.tooltipPromptDisplayedTime) / 1000

                val logBundle = bundleOf(
                    "trigger" to triggerType,
                    "time since prompt" to timeInSeconds
                )
                helper.mTracker.track(TrackingEvent.SUBSCRIBED_AFTER_PROMPT, logBundle)
            }
            8 -> {
                // Branch 8 opens the challenges bottom sheet with a fixed entry source and the
                // given user info.
                val entrySource = it as UserInfo
                ChallengesBottomSheetDialogFragment.show(
                    fragmentActivity = helper.mActivity,
                    entrySource = "sourceLivePlacement",
                    userInfo = entrySource
                )
            }
            9 -> {
                // Branch 9 shows a queued overlay; being in a battle requires both Battle mode and
                // a non-null broadcast.
                val overlayArgs = it as OverlayArgs
                val isInBattle = helper.currentBroadcastMode == BroadcastMode.Battle && helper.broadcast != null
                when (overlayArgs) {
                    is NewGifterBonusArgs -> {
                        val supportFragmentManager = helper.supportFragmentManager
                        // The new-gifter dialog is shown only when no dialog with its tag exists,
                        // so repeated events do not stack it.
                        if (supportFragmentManager.findFragmentByTag("dialog:newgifterbonus") == null) {
                            NewGifterBonusFragment().apply {
                                arguments = overlayArgs.toParcelableDataArgs()
                            }.show(supportFragmentManager, "dialog:newgifterbonus")
                        }
                    }
                    is DiamondMilestoneArgs -> {
                        // The battle flag is written into the args before they are parcelled, so
                        // the fragment receives it. In a battle the toast fragment is used,
                        // deduplicated by tag; otherwise DiamondMilestoneFragment.show takes the
                        // args.
                        overlayArgs.isInBattle = isInBattle
                        if (isInBattle) {
                            val supportFragmentManager = helper.supportFragmentManager
                            if (supportFragmentManager.findFragmentByTag("dialog:battlesMilestoneToast") == null) {
                                BattlesMilestoneToastFragment().apply {
                                    arguments = overlayArgs.toParcelableDataArgs()
                                }.show(supportFragmentManager, "dialog:battlesMilestoneToast")
                            }
                        } else {
                            DiamondMilestoneFragment.show(
                                helper.supportFragmentManager,
                                overlayArgs
                            )
                        }
                    }
                }
            }
            10 -> {
                // Branch 10 turns a diamond milestone message into overlay args. In Battle mode
                // with a known battle, the destination user is matched to a side. Example: battle
                // left 7, right 9, message for 9 gives RIGHT and the right streamer's first name.
                // If neither side matches, the type stays NONE and the name stays the broadcast's.
                val message = it as DiamondMilestoneMessage
                val streamUserId = message.destinationUserId
                val isBroadcastUser = streamUserId == helper.broadcast?.userDetails?.tmgUserId
                val isBattleMode = helper.currentBroadcastMode == BroadcastMode.Battle
                var viewerType = DiamondMilestoneViewModel.BattlerType.NONE
                var streamName = helper.broadcast?.userDetails?.firstName
                val battle = helper.currentBattle
                if (isBattleMode && battle != null) {
                    when (streamUserId) {
                        battle.leftStreamer.userId -> {
                            viewerType = DiamondMilestoneViewModel.BattlerType.LEFT
                            streamName = battle.leftStreamer.profile.firstName
                        }
                        battle.rightStreamer.userId -> {
                            viewerType = DiamondMilestoneViewModel.BattlerType.RIGHT
                            streamName = battle.rightStreamer.profile.firstName
                        }
                    }
                }

                // Messages are queued only in Battle mode or when addressed to this broadcast's
                // user; all others are dropped. isInBattle starts false here, and branch 9
                // overwrites it when it handles DiamondMilestoneArgs.
                if (isBattleMode || isBroadcastUser) {
                    helper.overlayQueueViewModel.addDiamondMilestoneMessage.onNext(
                        DiamondMilestoneArgs(
                            diamondMilestone = message.milestone,
                            senderId = message.gifterUserId,
                            isBroadcaster = !helper.mIsBroadcaster || !isBroadcastUser,
                            streamUserId = helper.broadcast?.userDetails?.tmgUserId,
                            streamObjectId = helper.broadcast?.userDetails?.user?.objectId,
                            streamName = streamName,
                            battlerType = viewerType,
                            broadcastObjectId = helper.broadcast?.objectId,
                            isInBattle = false
                        )
                    )
                }
            }
            11 -> {
                // Branch 11 updates the subscriber heart icon. When the status or its heart emoji
                // is missing, heartIcon is null, so null is stored for the SUBSCRIBER type in both
                // icon maps.
                val subscriberStatusOptional = it as Option<SubscriberStatus>
                val subscriberStatus = subscriberStatusOptional.orNull()
                val iconSize = helper.mActivity.resources.getDimension(SubsR.dimen.sns_streamer_subs_emoji_heart_icon_size)
                val heartEmoji = subscriberStatus?.settings?.heartEmoji
                // Renders the emoji into a bitmap by drawing a measured TextView
                val heartIcon: Bitmap? = if (heartEmoji == null) {
                    null
                } else {
                    val emojiView = TextView(helper.mActivity)
                    emojiView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    emojiView.typeface = Typeface.SANS_SERIF
                    emojiView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize)
                    emojiView.setTextColor(Color.BLACK)
                    emojiView.text = heartEmoji
                    // An unspecified measure spec lets the TextView take its natural text size.
                    // Layout must follow measure because the view's width and height stay 0 until
                    // it is laid out, and the bitmap is sized from them.
                    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    emojiView.measure(measureSpec, measureSpec)
                    emojiView.layout(0, 0, emojiView.measuredWidth, emojiView.measuredHeight)
                    val bitmap = Bitmap.createBitmap(emojiView.width, emojiView.height, Bitmap.Config.ARGB_8888)
                    emojiView.draw(Canvas(bitmap))
                    bitmap
                }
                val heartView = helper.mHeartView
                // The far and near icons are each resized from the same rendered bitmap.
                val heartIconFar = heartIcon?.let { heartView.resizeBitmap(it) }
                val heartIconNear = heartIcon?.let { heartView.resizeBitmap(it) }
                heartView.farIcons.put(HeartView.Type.SUBSCRIBER, heartIconFar)
                heartView.nearIcons.put(HeartView.Type.SUBSCRIBER, heartIconNear)
                // The status is stored after the icons are set, including when it is null.
                helper.subscriberStatus = subscriberStatus
            }
            12 -> {
                // Branch 12 records the live battle before publishing it, so readers such as
                // branch 10 see the same battle as the mode change. An empty option clears it and
                // returns the mode to Default.
                val liveBattleOptional = it as Option<SnsBattle>
                helper.currentBattle = liveBattleOptional.orNull()
                val liveBattle = liveBattleOptional.isDefined
                helper.mBroadcastViewModel.battleOptionSubject.onNext(liveBattleOptional)
                helper.mBroadcastViewModel.viewerMenuIsBattleLiveData.value = liveBattle
                helper.mBroadcastViewModel.updateBroadcastMode(if (liveBattle) BroadcastMode.Battle else BroadcastMode.Default)
            }
            13 -> {
                // Branch 13 forwards whether battles are in cooldown for this streamer.
                val isBattleInCooldownThisStreamer = it as Boolean
                helper.mBroadcastViewModel.isBattleInCooldownSubject.onNext(isBattleInCooldownThisStreamer)
            }
            14 -> {
                // Branch 14: the cast only checks the argument's type; the exception is taken to
                // mean a battle is live for the viewer menu.
                it as BattleIsSameException
                helper.mBroadcastViewModel.viewerMenuIsBattleLiveData.value = true
            }
            15 -> {
                // Branch 15 plays the animation media with no extra callback argument.
                val animationMedia = it as AnimationMedia
                helper.mAnimationsManager.playAnimation(animationMedia, null)
            }
            16 -> {
                // Branch 16 switches to the front camera only on true; false does nothing.
                if (it as Boolean) {
                    helper.switchUserCameraToFront()
                }
            }
            17 -> {
                // Branch 17 sets the header follow and subscribe buttons from a follow-state
                // option paired with a public-profile option; a missing public flag counts as
                // false.
                val streamerFollowStateOptional = (it as Pair<Option<BroadcastViewModel.FollowState>, Option<Boolean>>).first.orNull()
                val isUserPublicProfile = it.second.orNull() ?: false
                if (streamerFollowStateOptional != null) {
                    // When the streamer is followed and the profile is public, the subscribe
                    // button replaces the follow button and a shown event is emitted for the
                    // button animation.
                    val isStreamerFollowed = (streamerFollowStateOptional.following && isUserPublicProfile)
                    if (isStreamerFollowed) {
                        helper.mHeader.headerFollowView.visibility = View.GONE
                        helper.mHeader.setHeaderSubscribeViewVisibility(true)
                        helper.mBroadcastViewModel.inStreamSubscribeButtonAnimationUseCase
                            .subscribeButtonShownSubject.emit()
                    } else {
                        helper.mHeader.setHeaderSubscribeViewVisibility(false)
                        helper.mHeader.headerFollowView.isChecked =
                            streamerFollowStateOptional.following
                        // Otherwise the follow button mirrors the following flag and is hidden
                        // only when the state is initial and already following. For example, a
                        // streamer already followed at load with a non-public profile ends with
                        // both buttons hidden.
                        helper.mHeader.headerFollowView.visibility =
                            if (streamerFollowStateOptional.initial &&
                                streamerFollowStateOptional.following
                            ) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                } else {
                    // With no follow state, both buttons are hidden.
                    helper.mHeader.headerFollowView.visibility = View.GONE
                    helper.mHeader.setHeaderSubscribeViewVisibility(false)
                }
            }
            18 -> {
                // Branch 18 uses the params only for the type check; a null navigator skips
                // navigation.
                it as SubscriptionParams
                helper.subscriptionPurchaseNavigator?.navigateToStreamerSubscriptionPurchase()
            }
            19 -> {
                // Branch 19 builds the share text from a string resource filled with user name,
                // app name and URL, then opens a plain-text share chooser.
                val shareUrl = it as ShareUrl
                val launchActivity = helper.mActivity

                val shareText = launchActivity.getString(
                    R.string.sns_broadcast_share,
                    shareUrl.userName,
                    shareUrl.appName,
                    shareUrl.url)

                ShareCompat.IntentBuilder(launchActivity)
                    .setType("text/plain")
                    .setText(shareText)
                    .startChooser()
            }
            20 -> {
                // Branch 20 replaces the helper's prompt manager, so later tooltip prompt
                // decisions use the new favorites and subscriptions configs.
                val config = it as BroadcastViewModel.StreamPromptManagerConfig
                helper.streamPromptManager = StreamPromptManager(helper.mActivity, config.favoritesConfig, config.subscriptionsConfig)
            }
            else -> {
                // Any classId outside 0 to 20 only shows a not-available-while-broadcasting toast.
                helper.mActivity.toast(R.string.sns_feature_not_available_while_broadcasting)
            }
        }
        return Unit
    }
}
