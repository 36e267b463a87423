/*
 * Routes a LiveData observation to one of many handlers on a shared LiveBroadcastActivityHelper,
 * chosen by the classId fixed at construction. Each branch casts the observed value to the type it
 * expects, then changes the helper's fields, views, view models or Rx subscriptions. The branches
 * cover the next-date contestant lifecycle, stream description editing, streamer settings and
 * effects sheets, the next-guest queue button, polls, overflow menu buttons and bonus overlays. An
 * instance must observe only a LiveData whose value type matches its branch, or the cast fails.
 * Branch 2 writes mIsDateAccepted and branch 1 later reads it, so the order of those messages
 * shapes the contestant-end behaviour.
 */
package io.wondrous.sns

import android.icu.text.MessageFormat
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.applovin.impl.`u2$$ExternalSyntheticLambda0`
import com.maticoo.sdk.video.exo.`A$$ExternalSyntheticLambda11`
import com.meetme.util.android.Toaster
import com.meetme.util.android.Views
import com.selvetor.sns.features.SnsFeature

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.data.exception.InappropriateNameException
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.OperationForbiddenException
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.exception.nextdate.NextDateJoinQueueLimitException
import io.wondrous.sns.data.exception.polls.PollVotesExceededException
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsNextDateAcceptedDate
import io.wondrous.sns.data.model.newGifterBonus.NewGifterBonusMessage
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.realtime.NextDateAcceptedDateMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantEndMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.model.promotion.PromotionsLiveBonusMessage
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.live.SimpleSnsLiveBuilderExternalSyntheticLambda9
import io.wondrous.sns.livebonus.LiveBonusViewModelExternalSyntheticLambda2
import io.wondrous.sns.livebonus.view.LiveBonusReceivedView
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.polls.start.PollsWithTimerStartDialog
import io.wondrous.sns.polls.votes.PollInfo
import io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetFragment
import io.wondrous.sns.streamer.settings.StreamerSettingBottomSheetFragment
import io.wondrous.sns.streamer.settings.StreamerSettingsArgs
import io.wondrous.sns.ui.fragments.InappropriateDescriptionDialogFragment
import io.wondrous.sns.ui.fragments.SimpleTextInputDialogFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.views.NextGameContestantView

import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException

import sns.core.R

/**
 * Observer whose behaviour is chosen by classId. Each value from 0 to 28 selects one branch, and
 * any other value opens the poll start dialog.
 */
class LiveBroadcastActivityHelperExternalSyntheticLambda15(
    @JvmField val helper: LiveBroadcastActivityHelper,
    @JvmField val classId: Int
) : Observer<Any?> {

    /**
     * Runs the branch for classId on each emission. Most branches read and write helper state
     * directly instead of returning anything.
     */
    override fun onChanged(obj: Any?) {
        when (classId) {
            0 -> {
                // This cast is non-null, so a null emission throws before any subscription is
                // touched.
                val integral = obj as Int
                val streamingViewModel = helper.mStreamingViewModel
                if (streamingViewModel != null) {
                    // Disposes the previous obscure subscription first, so repeated emissions do
                    // not stack face-event subscriptions.
                    helper.disposeObscureObservable()
                    // Face events are subscribed on the io scheduler. The success handler receives
                    // the emitted integer, and the error handler is built with the helper and a
                    // fixed argument.
                    val disposable = streamingViewModel.faceEvents.subscribeOn(Schedulers.io()).subscribe(LiveBroadcastActivityHelperExternalSyntheticLambda247(helper, integral), LiveBroadcastActivityHelperExternalSyntheticLambda226(helper, 10))
                    // Keeping this reference lets the next call to disposeObscureObservable cancel
                    // this subscription before a new one starts.
                    helper.mObscureDisposable = disposable as LambdaSubscriber<*>
                    // The subscription is also tracked in mServiceDisposables alongside the other
                    // service subscriptions.
                    helper.mServiceDisposables.add(disposable)
                }
            }
            1 -> {
                val nextDateContestantEndMessage = obj as NextDateContestantEndMessage?
                if (nextDateContestantEndMessage == null) {
                    // A null end message is ignored, and no contestant state is cleared.
                    return
                }
                // Clears the stored start message so that a finished contestant no longer counts
                // as starting.
                helper.mNextDateContestantStartMessage = null
                val waitingContestantDisposable = helper.mNextDateWaitingContestantDisposable
                // Cancels any pending waiting-contestant work that is still live. Without this, it
                // could act on a contestant who has already ended.
                if (waitingContestantDisposable != null && !waitingContestantDisposable.isDisposed) {
                    waitingContestantDisposable.dispose()
                }
                // View changes follow, so the main-thread requirement is checked before any of
                // them.
                helper.requireMainThread()
                val reason = nextDateContestantEndMessage.reason
                val nextDateHelper = helper.mNextDateHelper
                val unlimitedPlayModeEnabled = nextDateHelper != null && nextDateHelper.activeGameFeatures.isUnlimitedPlayEnabled
                var z = false
                // The end animation plays when no date was accepted, or when unlimited play is on,
                // the reason is NEXT and the rounds differ. For example, accepted, unlimited,
                // NEXT, currentRound 3 and datedRound 2 give true. The same message with
                // datedRound 3 gives false.
                if (!helper.mIsDateAccepted || (unlimitedPlayModeEnabled && reason == NextDateContestantEndReason.NEXT && nextDateContestantEndMessage.currentRound != nextDateContestantEndMessage.datedRound)) {
                    z = true
                }
                val currentStreamingFragment: BroadcastFragment? = helper.getCurrentStreamingFragment()
                if (z) {
                    if (currentStreamingFragment != null) {
                        currentStreamingFragment.appSpecifics
                        currentStreamingFragment.nextDateContestantView.setContentState(NextGameContestantView.ContentState.CONTESTANT_END_ANIMATION)
                    }
                    val heartBreakHelper = helper.mNextDateHelper
                    // The heart-break status is written only when a helper exists and the status
                    // is not already 1, so a repeated message does not rewrite it.
                    if (!(heartBreakHelper == null || heartBreakHelper.heartBreakAnimationStatus == 1)) {
                        heartBreakHelper.heartBreakAnimationStatus = 1
                    }
                } else if (currentStreamingFragment != null) {
                    // When a date was accepted and the animation case does not apply, the
                    // contestant video is removed instead of animated.
                    currentStreamingFragment.removeNextDateContestantVideo()
                }
                val activeNextDateHelper = helper.mNextDateHelper
                if (activeNextDateHelper != null) {
                    if (activeNextDateHelper is ViewerNextDateHelper) {
                        val viewerNextDateHelper = activeNextDateHelper
                        val z2 = helper.mIsDateAccepted
                        val reason2 = nextDateContestantEndMessage.reason
                        val activeGameFeatures = viewerNextDateHelper.activeGameFeatures
                        // A viewer can take part again only when unlimited play is on and a date
                        // was accepted. The reason must also be LEAVE or TIMER, or NEXT on the
                        // dated round with nexted unlimited play enabled. For example, NEXT with
                        // currentRound 2 equal to datedRound 2 and nexted play on gives true.
                        viewerNextDateHelper.viewModel.couldParticipate = activeGameFeatures.isUnlimitedPlayEnabled && z2 && (reason2 == NextDateContestantEndReason.LEAVE || reason2 == NextDateContestantEndReason.TIMER || (activeGameFeatures.isUnlimitedPlayForNextedEnabled && reason2 == NextDateContestantEndReason.NEXT && nextDateContestantEndMessage.currentRound == nextDateContestantEndMessage.datedRound))
                    }
                    val nextDateHelper2: BaseNextDateHelper = activeNextDateHelper
                    val viewModel = nextDateHelper2.viewModel
                    val activeContestantStreamId = viewModel.activeContestantStreamId
                    // Passes whether the local user is the active contestant, judged by comparing
                    // the listener's userId with the active contestant stream id.
                    viewModel.onContestantEnd(nextDateHelper2.isNextDateActivated && nextDateHelper2.nextDateListener.userId == activeContestantStreamId)
                    // A streamer's view model advances to the next contestant only when the end
                    // was not started by a local next click.
                    if (helper.mNextDateHelper is StreamerNextDateHelper && !helper.isNextContestantClicked) {
                        val streamerNextDateHelper = helper.mNextDateHelper as StreamerNextDateHelper
                        streamerNextDateHelper.viewModel.nextContestant(reason)
                    }
                    // The click flag is reset after every end message, so a single click affects
                    // only one end message.
                    helper.isNextContestantClicked = false
                }
                val streamClientId = nextDateContestantEndMessage.streamClientId
                // If the local user was the contestant, local video providing stops. Otherwise
                // only that remote stream's audio is muted, and nothing happens when the service
                // or engine is absent.
                if (helper.mUserId == streamClientId) {
                    helper.stopProvidingNextGameContestantVideo()
                } else {
                    val service = helper.mService
                    if (service != null) {
                        service.mStreamer.mEngine?.muteRemoteAudioStream(streamClientId, true)
                    }
                }
            }
            2 -> {
                val nextDateAcceptedDateMessage = obj as NextDateAcceptedDateMessage?
                val nextDateHelper = helper.mNextDateHelper
                if (nextDateHelper != null) {
                    val activeContestantStreamId2 = nextDateHelper.viewModel.activeContestantStreamId
                    // The pixelation effect is removed only when the local user is the active
                    // contestant in an activated game.
                    if (nextDateHelper.isNextDateActivated && nextDateHelper.nextDateListener.userId == activeContestantStreamId2) {
                        helper.removeVideoPixelationEffect()
                    }
                }
                // A null message or an empty matchedUserId resets the accepted flag to false.
                // Branch 1 reads this flag when the contestant ends.
                helper.mIsDateAccepted = nextDateAcceptedDateMessage != null && !nextDateAcceptedDateMessage.matchedUserId.isEmpty()
                val viewerNextDateHelper2 = helper.mNextDateHelper
                // Only viewers get the accepted-date event. It carries the images and whether the
                // local user is the active contestant.
                if (viewerNextDateHelper2 is ViewerNextDateHelper && nextDateAcceptedDateMessage != null) {
                    val images = nextDateAcceptedDateMessage.images
                    val viewModel2 = viewerNextDateHelper2.viewModel
                    val activeContestantStreamId3 = (viewerNextDateHelper2 as BaseNextDateHelper).viewModel.activeContestantStreamId
                    viewModel2.acceptDateSubject.onNext(SnsNextDateAcceptedDate(images, viewerNextDateHelper2.isNextDateActivated && viewerNextDateHelper2.nextDateListener.userId == activeContestantStreamId3))
                }
            }
            3 -> {
                val nextDateLoveMeterUpdatedMessage = obj as NextDateLoveMeterUpdatedMessage?
                if (nextDateLoveMeterUpdatedMessage != null) {
                    val currentStreamingFragment2: BroadcastFragment? = helper.getCurrentStreamingFragment()
                    if (currentStreamingFragment2 != null) {
                        currentStreamingFragment2.nextDateContestantView.setOneVoteInPercents(nextDateLoveMeterUpdatedMessage.oneVoteInPercents)
                        currentStreamingFragment2.nextDateContestantView.updateLoveMeterProgress(nextDateLoveMeterUpdatedMessage.loveOmeterRating, true)
                    }
                }
            }
            4 -> {
                val liveDataEvent = obj as LiveDataEvent<*>
                // Content is read through contentIfNotHandled. A null result, or a missing
                // broadcast, skips the dialog, so one event opens at most one dialog here. The
                // integer becomes the dialog's maximum input length.
                val num = liveDataEvent.contentIfNotHandled as Int?
                if (num != null && helper.broadcast != null) {
                    val string = helper.mActivity.getString(R.string.sns_stream_description)
                    val string2 = helper.mActivity.getString(R.string.sns_add_description)
                    val string3 = helper.mActivity.getString(R.string.sns_save)
                    val streamDescription = helper.broadcast!!.streamDescription
                    val intValue: Int = num
                    val newInstance = SimpleTextInputDialogFragment()
                    // Title and hint are packed into the bundle first. Button text, the current
                    // description and the length limit are added after.
                    val bundle = `u2$$ExternalSyntheticLambda0`.m("arg_title", string, "arg_input_hint", string2)
                    bundle.putString("arg_button_text", string3)
                    bundle.putString("arg_input_text", streamDescription)
                    bundle.putInt("arg_max_length", intValue)
                    newInstance.arguments = bundle
                    // The request code sns_edit_stream_description is the id that the dialog's
                    // result is tagged with.
                    newInstance.setTargetFragment(newInstance.targetFragment, R.id.sns_edit_stream_description)
                    newInstance.show(helper.supportFragmentManager, "dialog_edit_description")
                }
            }
            5 -> {
                val liveDataEvent2 = obj as LiveDataEvent<*>
                val th = liveDataEvent2.contentIfNotHandled as Throwable?
                if (th != null) {
                    // OperationForbiddenException shows the dialog with no arguments.
                    // InappropriateNameException passes its reason and message as arguments. Any
                    // other error shows the generic API toast, and a null or already handled event
                    // does nothing.
                    if (th is OperationForbiddenException) {
                        InappropriateDescriptionDialogFragment().show(helper.supportFragmentManager, "InappropriateDescriptionDialogFragment")
                    } else if (th is InappropriateNameException) {
                        val errorReason = th.errorReason
                        val errorMessage = th.errorMessage
                        val bundle = `u2$$ExternalSyntheticLambda0`.m("trigger_reason", errorReason, "trigger_message", errorMessage)
                        val inappropriateDescriptionDialogFragment = InappropriateDescriptionDialogFragment()
                        inappropriateDescriptionDialogFragment.arguments = bundle
                        inappropriateDescriptionDialogFragment.show(helper.supportFragmentManager, "InappropriateDescriptionDialogFragment")
                    } else {
                        Toaster.toast(helper.mActivity, sns.common.ui.R.string.sns_error_api)
                    }
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val list = obj as List<Parcelable>
                val newInstance2 = StreamerSettingBottomSheetFragment()
                // No target fragment is set here, only the settings bottom sheet request code.
                newInstance2.setTargetFragment(null, R.id.sns_request_streamer_settings_bottom_sheet)
                val bundle = Bundle()
                bundle.putParcelableArrayList("streamer_settings_list_args", ArrayList(list))
                newInstance2.arguments = bundle
                newInstance2.show(helper.supportFragmentManager, null)
            }
            7 -> {
                val booleanValue = obj as Boolean
                // The free gift view is cleared and hidden with GONE whatever the result, and the
                // click listener is removed first so the hidden view cannot be tapped. The error
                // toast appears only for false.
                helper.mFreeGiftView.setOnClickListener(null)
                val freeGiftView = helper.mFreeGiftView
                val imageView = freeGiftView.imageView
                imageView.setImageDrawable(null)
                freeGiftView.setVisibility(8)
                if (!booleanValue) {
                    Toaster.toast(helper.mActivity, R.string.sns_live_gifts_free_send_error)
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val list2 = obj as List<Parcelable>
                // A list holding only the touchUp setting opens the touch-up screen directly and
                // skips the effects sheet. For example, a list of two entries, even with touchUp
                // among them, still opens the sheet.
                if (list2.size == 1 && (list2[0] as StreamerSettingsArgs).name == "touchUp") {
                    helper.doOpenStreamerTouchUpFragment(false)
                    return
                }
                val newInstance3 = StreamerEffectsBottomSheetFragment()
                val bundle2 = Bundle()
                bundle2.putParcelableArrayList("StreamerEffects:streamerEffectsList", ArrayList(list2))
                newInstance3.arguments = bundle2
                newInstance3.show(helper.supportFragmentManager, null)
                // The streamer menu closes only after the effects sheet has been shown.
                helper.mStreamerMenuView.close()
            }
            9 -> {
                val message = obj as NewGifterBonusMessage
                val it2 = message.awards.iterator()
                // First award paid in diamonds, if any
                var diamondAward: CurrencyAmount? = null
                while (it2.hasNext()) {
                    val next = it2.next()
                    if (next.currencyCode == "DMD") {
                        diamondAward = next
                        break
                    }
                }
                val currencyAmount = diamondAward
                val amount = currencyAmount?.amount
                // A bonus is queued only when some award used the "DMD" code and its amount is
                // non-null. The queued pair is the sender id and that amount.
                if (amount != null) {
                    helper.overlayQueueViewModel.addNewGifterBonusMessageSubject.onNext(Pair(message.senderUserId, amount))
                }
            }
            10 -> {
                // Queues the boost-activation tooltip. The callback keeps the helper and selector
                // 0, which tells it apart from the tooltip in branch 13.
                helper.mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_streamer_activates_boost, helper.mActivity, LiveBroadcastActivityHelperExternalSyntheticLambda258(helper, 0), null)
            }
            11 -> {
                val nextGuestJoinState = obj as NextGuestJoinState
                // The state is stored on the helper before the navigation view model hears of it,
                // so later reads see the new state.
                helper.mNextGuestViewerJoinState = nextGuestJoinState
                helper.mNextGuestNavViewModel.onGuestStateChanged(nextGuestJoinState)
                val next_guest_join_btn_container = helper.mNextGuestJoinBtnContainer
                val joinLabel = next_guest_join_btn_container.canJoinLabel
                val youAreNextLabel = next_guest_join_btn_container.firstInLineStatusTextView
                val positionText = next_guest_join_btn_container.positionInQueue
                val joinIcon = next_guest_join_btn_container.joinIcon
                // The join icon is disabled only for WasParticipant and activated only while
                // InQueue.
                joinIcon.setEnabled(nextGuestJoinState !is NextGuestJoinState.WasParticipant)
                joinIcon.setActivated(nextGuestJoinState is NextGuestJoinState.InQueue)
                if (nextGuestJoinState is NextGuestJoinState.CanJoin) {
                    Views.setVisible(true, next_guest_join_btn_container, joinLabel)
                    Views.setVisible(false, positionText, youAreNextLabel)
                } else if (nextGuestJoinState is NextGuestJoinState.InQueue) {
                    joinLabel.setVisibility(8)
                    Views.setVisible(true, next_guest_join_btn_container, positionText, youAreNextLabel)
                    val position = nextGuestJoinState.position
                    // The "you are next" label shows only at position 1, and is hidden with GONE
                    // for any later position.
                    youAreNextLabel.setVisibility(if (position == 1) 0 else 8)
                    val objArr = arrayOf<Any>(position)
                    // ICU formats the position as a locale ordinal, such as 2 becoming "2nd" in
                    // English. A trailing period, which some locales use for ordinals, is removed.
                    positionText.setText(MessageFormat.format("{0,ordinal}", *objArr).removeSuffix("."))
                    // The queue toast shows only on entering InQueue, by comparing against the
                    // previous state. lastJoinState is updated after this check, and doing it
                    // earlier would stop the toast from ever showing.
                    if (next_guest_join_btn_container.lastJoinState !is NextGuestJoinState.InQueue) {
                        next_guest_join_btn_container.context.longToast(R.string.sns_next_date_viewer_join_queue_toast)
                    }
                } else if (nextGuestJoinState is NextGuestJoinState.WasParticipant) {
                    next_guest_join_btn_container.setVisibility(0)
                    Views.setVisible(false, positionText, youAreNextLabel, joinLabel)
                } else if (nextGuestJoinState is NextGuestJoinState.StreamingNow || nextGuestJoinState is NextGuestJoinState.Gone) {
                    next_guest_join_btn_container.setVisibility(8)
                } else {
                    // This is reached only by a join state type not listed above.
                    throw NoWhenBranchMatchedException()
                }
                next_guest_join_btn_container.lastJoinState = nextGuestJoinState
                // Viewers can swipe between broadcasts except while streaming or queued.
                // Broadcasters can always swipe.
                if (!helper.mIsBroadcaster) {
                    helper.onSwipeBetweenBroadcastsEnabled(helper.mNextGuestViewerJoinState !is NextGuestJoinState.StreamingNow && helper.mNextGuestViewerJoinState !is NextGuestJoinState.InQueue)
                } else {
                    helper.onSwipeBetweenBroadcastsEnabled(true)
                }
            }
            12 -> {
                val th2 = obj as Throwable
                // The verification flow runs only for LiveForceVerificationException with
                // LIVE_VERIFICATION active. Every other error gets a toast, and a full queue gets
                // its own message.
                if (th2 !is LiveForceVerificationException || !helper.mFeatures.isActive(SnsFeature.LIVE_VERIFICATION)) {
                    val view: View = helper.mNextGuestJoinBtnContainer
                    view.context.longToast(if (th2 is NextDateJoinQueueLimitException) R.string.sns_next_date_join_line_is_full_error else R.string.sns_next_guest_general_error)
                    return
                }
                val liveForceVerificationException = th2
                // The source is set to NEXT_GUEST before the exception is handed to the
                // verification handler.
                liveForceVerificationException.setSource(Source.NEXT_GUEST)
                helper.errorVerificationRequired(liveForceVerificationException)
            }
            13 -> {
                helper.mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_next_date_join_button, helper.mActivity, LiveBroadcastActivityHelperExternalSyntheticLambda258(helper, 1), null)
            }
            14 -> {
                helper.mLiveBroadcastTooltipsHelper.hideTooltip(R.id.sns_tooltip_next_guest)
            }
            15 -> {
                val integral2 = obj as Int
                // Same rule as the end of branch 1: stop local video if the id is the local user,
                // otherwise mute that remote audio.
                if (helper.mUserId == integral2) {
                    helper.stopProvidingNextGameContestantVideo()
                } else {
                    val service = helper.mService
                    if (service != null) {
                        service.mStreamer.mEngine?.muteRemoteAudioStream(integral2, true)
                    }
                }
            }
            16 -> {
                val promotionsLiveBonusMessage = obj as PromotionsLiveBonusMessage?
                if (promotionsLiveBonusMessage != null) {
                    // Null bonus messages are ignored. Otherwise a full-size overlay view, with -1
                    // meaning MATCH_PARENT, is added to the overlays container.
                    val liveBonusReceivedView = LiveBonusReceivedView(helper.mActivity, helper.mAppSpecifics.economyManager)
                    helper.mActivity.findViewById<ViewGroup>(R.id.broadcastOverlaysContainer).addView(liveBonusReceivedView, -1, -1)
                    // The Single is built from the view and reward amount, waits 5000 ms on the
                    // computation scheduler, then flat-maps through the view. The result is
                    // delivered on the main thread to a consumer holding the helper and view.
                    // Adding it to mDisposables ties the delayed work to the helper's disposables.
                    helper.mDisposables.add(Single.create(`A$$ExternalSyntheticLambda11`(liveBonusReceivedView, promotionsLiveBonusMessage.rewardAmount, 4)).delay(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()).flatMap(LiveBonusViewModelExternalSyntheticLambda2(SimpleSnsLiveBuilderExternalSyntheticLambda9(liveBonusReceivedView, 8), 21)).observeOn(AndroidSchedulers.mainThread()).subscribe(SnsImageLoaderExternalSyntheticLambda0(2, helper, liveBonusReceivedView), Functions.ON_ERROR_MISSING))
                }
            }
            17 -> {
                val th3 = obj as Throwable?
                if (th3 is InsufficientBalanceException) {
                    helper.showRechargeScreen(RechargeMenuSource.POLLS)
                } else if (th3 is PollVotesExceededException) {
                    helper.mPollsView.showMaxFreeVotesExceededMessage(helper.mActivity)
                } else if (th3 is ApiNotFoundException) {
                    Toaster.toast(helper.mActivity, sns.common.ui.R.string.sns_poll_ended_message)
                } else {
                    Toaster.toast(helper.mActivity, sns.common.ui.R.string.sns_something_went_wrong_error)
                }
            }
            18 -> {
                val b = obj as Boolean
                val viewerOverflowMenuView = helper.mViewerOverflowMenuView
                // The share flag is recorded in the active-buttons map and also applied to the
                // button's visibility. Branches 20 to 23 repeat this for other buttons.
                viewerOverflowMenuView.mActiveButtonsMap.put("share", b)
                ViewerOverflowMenuView.setButtonVisibility(viewerOverflowMenuView.mShareBtnText, b)
            }
            19 -> {
                val pair = obj as android.util.Pair<*, *>
                val broadcast = helper.broadcast
                // The flag applies only when the pair names the current broadcast. Any second
                // value other than true, including null, clears the bouncer flag.
                if (broadcast != null && broadcast.objectId == pair.first) {
                    helper.mIsBouncer = pair.second == true
                    val chatFragment = helper.mChatFragment
                    if (chatFragment != null) {
                        // The chat view model gets the same bouncer flag when a chat fragment
                        // exists.
                        chatFragment.mViewModel.mIsBouncer = helper.mIsBouncer
                    }
                }
            }
            20 -> {
                val b = obj as Boolean
                val viewerOverflowMenuView = helper.mViewerOverflowMenuView
                viewerOverflowMenuView.mActiveButtonsMap.put("leaderboard", b)
                ViewerOverflowMenuView.setButtonVisibility(viewerOverflowMenuView.mLeaderboardBtn, b)
            }
            21 -> {
                val b = obj as Boolean
                val viewerOverflowMenuView = helper.mViewerOverflowMenuView
                viewerOverflowMenuView.mActiveButtonsMap.put("vip", b)
                ViewerOverflowMenuView.setButtonVisibility(viewerOverflowMenuView.mVipBtn, b)
            }
            22 -> {
                val b = obj as Boolean
                val viewerOverflowMenuView = helper.mViewerOverflowMenuView
                viewerOverflowMenuView.mActiveButtonsMap.put("items", b)
                ViewerOverflowMenuView.setButtonVisibility(viewerOverflowMenuView.mItemsBtn, b)
            }
            23 -> {
                val b = obj as Boolean
                val viewerOverflowMenuView = helper.mViewerOverflowMenuView
                viewerOverflowMenuView.mActiveButtonsMap.put("challenges", b)
                ViewerOverflowMenuView.setButtonVisibility(viewerOverflowMenuView.mChallengesBtnContainer, b)
            }
            24 -> {
                // The emitted integer is handed straight to the polls view as a click action.
                helper.mPollsView.performClickAction(obj as Int)
            }
            25 -> {
                val pollInfo = obj as PollInfo
                // Overlay views are shown and the poll-started work runs only when setup returns
                // true. Viewers are set up as voters, and the broadcaster is not.
                if (helper.mPollsView.setup(pollInfo.poll, !helper.mIsBroadcaster, pollInfo.pollTimerDuration, helper)) {
                    helper.setViewsVisibility(0)
                    helper.doOnPollStarted()
                }
            }
            26 -> {
                val th4 = obj as Throwable?
                if (th4 != null) {
                    // The application context is used for the toast because the activity finishes
                    // right after. The error is tracked before finishing.
                    Toaster.toast(helper.mActivity.applicationContext, sns.common.ui.R.string.sns_errors_generic_default_try_again)
                    helper.mTracker.trackException(th4)
                    helper.finish()
                }
            }
            27 -> {
                val pollInfo2 = obj as PollInfo
                // While the broadcast is already in poll mode, the existing poll is updated
                // instead of set up again.
                if (helper.currentBroadcastMode is BroadcastMode.Poll) {
                    helper.mPollsView.update(pollInfo2.poll)
                } else if (helper.mPollsView.setup(pollInfo2.poll, !helper.mIsBroadcaster, pollInfo2.pollTimerDuration, helper)) {
                    helper.setViewsVisibility(0)
                    helper.doOnPollStarted()
                }
            }
            28 -> {
                helper.resetPollUi()
            }
            else -> {
                // Any classId outside 0 to 28 opens the poll start dialog and ignores the observed
                // value.
                PollsWithTimerStartDialog().show(helper.supportFragmentManager, "PollsStartNewDialog")
            }
        }
    }
}
