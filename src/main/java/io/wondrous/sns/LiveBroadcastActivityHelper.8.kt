package io.wondrous.sns

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.sticker.Sticker
import com.faceunity.entity.BaseEffect
import com.faceunity.entity.FaceUnityEffect
import com.faceunity.entity.GestureEffect
import com.faceunity.entity.TouchUpEffect
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.meetme.broadcast.BroadcastService
import com.meetme.util.Strings
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Networks
import com.meetme.utils.rxjava.CompletableSubscriber
import com.meetme.utils.rxjava.emit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.model.BattleAction
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.economy.GiftMenuDialogFragment
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.model.UserWarningAcknowledgeData
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.verification.VerificationCallback
import sns.core.R
import java.util.HashMap

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener,
    SnsPollWithTimerWidget.VoteCallback, GoalsWidget.GoalsCallback, VerificationCallback {

    @JvmField
    var mGuestRequestConfirmationSnackbar: Snackbar? = null

    @JvmField
    @Deprecated("")
    var mService: BroadcastService? = null

    @JvmField
    var mStreamingFragment: BroadcastFragment? = null

    @JvmField
    var mInputFragment: ChatInputFragment? = null

    @JvmField
    var mCoordinatorLayout: CoordinatorLayout? = null

    @JvmField
    var mStreamerMenuView: SnsStreamerMenuView? = null

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null
    @JvmField
    var mIsBroadcaster = false

    @JvmField
    var mSelectedFaceMaskId: String? = null
    @JvmField
    var mSelectedBackgroundId: String? = null
    /**
     * Selected gesture product ids, keyed by the "extra_type" value of the unlockables result; a
     * null key is allowed.
     */
    @JvmField
    val mSelectedGesturesIds: HashMap<String?, String?> = HashMap()

    @JvmField
    var mNavigator: NavigationController? = null

    @JvmField
    var mActivity: AppCompatActivity? = null

    @JvmField
    var mActivityActive = false

    @Deprecated("Deprecated in Java")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, including the one forwarded to the next-date helper, is dropped while the
        // activity is not active.
        if (mActivityActive) {
            when (requestCode) {
                3 -> if (resultCode == 1) {
                    val broadcastViewModel = mBroadcastViewModel
                    val showContentGuidelinesForViewerLiveData = broadcastViewModel.showContentGuidelinesForViewerLiveData
                    val permissions = showContentGuidelinesForViewerLiveData.value
                    // viewerStreamingConfig!! throws if the viewer config has not been loaded yet.
                    val guidelinesEnabled = broadcastViewModel.viewerStreamingConfig!!.isGuidelinesEnabled
                    if (!guidelinesEnabled && permissions != null) {
                        // Re-posting the already cached permissions makes the guideline observers
                        // fire again without a network call.
                        showContentGuidelinesForViewerLiveData.value = permissions
                    } else {
                        // Guidelines are enabled or not known yet, so fetch the user's permissions
                        val appName = broadcastViewModel.appSpecifics.appDefinition.appName
                        with(broadcastViewModel) {
                            // The subscription is stored in the view model's disposables, so it is
                            // cleared together with the view model.
                            disposables += videoRepository.getUserBroadcastPermissions(appName)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { userPermissions ->
                                    showContentGuidelinesForViewerLiveData.value = userPermissions
                                }
                        }
                    }
                }
            }
            // The next-date helper sees every request code, before the specific handling below.
            mNextDateHelper?.onActivityResult(requestCode, resultCode, data)
            when (requestCode) {
                R.id.sns_request_end_broadcast -> if (resultCode == Activity.RESULT_OK) {
                    if (mStreamingFragment != null) {
                        // The broadcast is ended only when a streaming fragment exists.
                        endBroadcast(false)
                    }
                }
                R.id.sns_request_kick_my_guest -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // blockingFirst(-1) waits on the calling thread for the subject's first
                        // item and falls back to -1 only if the subject completes without
                        // emitting.
                        mGuestViewModel.terminateActiveGuest(
                                mGuestViewModel.removeGuestClickedSubject.blockingFirst(-1)
                        )
                    }
                }
                R.id.sns_request_end_guest_broadcast -> {
                    if (resultCode == Activity.RESULT_OK) {
                        mGuestViewModel.terminateOwnGuestBroadcast()
                    }
                }
                R.id.sns_request_end_stream_or_remove_all_guests -> {
                    if (resultCode == Activity.RESULT_OK) {
                        mGuestViewModel.removeActiveGuests()
                    } else if (resultCode == -3) {
                        endBroadcast(false)
                    }
                }
                R.id.sns_request_to_report_broadcast -> {
                    if (resultCode == RESULT_OK) {
                        reportBroadcaster()
                    }
                }
                R.id.sns_request_to_cancel_guest_request -> {
                    if (resultCode == RESULT_OK) {
                        mGuestViewModel.terminatePendingRequest(false)
                    }
                }
                R.id.sns_request_streamer_settings_bottom_sheet -> {
                    if (resultCode == -3) {
                        // A -3 result must carry the data intent, or data!! throws.
                        val selectedStreamerViewId = data!!.getStringExtra("streamer_settings_view_id")
                        handleOnStreamerMenuItemClicked(selectedStreamerViewId)
                    }
                }
                R.id.sns_request_top_streamer_learn_more -> {
                    if (resultCode == RESULT_OK) {
                        val broadcastViewModel = mBroadcastViewModel
                        with(broadcastViewModel) {
                            disposables += topStreamerConfig
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { config -> topStreamerLearnMoreLiveData.value = config }
                        }
                    }
                }
                R.id.sns_request_top_gifter_learn_more -> {
                    if (resultCode == RESULT_OK) {
                        val uri = data!!.getStringExtra("com.meetme.intent.extra.topGifterDialogIntentResult")
                        if (!Strings.isEmpty(uri)) {
                            ActivityUtils.startChromeCustomTabLink(mActivity!!, Uri.parse(uri))
                        }
                    }
                }
                4 -> {
                    if (resultCode == RESULT_OK) {
                        mAppSpecifics.economyManager
                        mAppSpecifics.economyManager
                    }
                }
                R.id.sns_request_battle_challenges -> {
                    // Without a current broadcast the whole result is ignored. Returning here is
                    // harmless because this is the last step of the method.
                    val broadcast = broadcast ?: return
                    if (resultCode == Activity.RESULT_OK) {
                        val rejectAll = data!!.getBooleanExtra("BattlesChallengesFragment.EXTRA_REJECT_ALL", false)
                        val currentChallengeId = data.getStringExtra("BattlesChallengesFragment.EXTRA_ACCEPTED_CHALLENGE")
                        val rejectedChallenges = data.getStringArrayListExtra("BattlesChallengesFragment.EXTRA_REJECTED_CHALLENGES")
                        val receivedChallengeSelected = data.getBooleanExtra("BattlesChallengesFragment.EXTRA_OUTGOING_CHALLENGE_CANCELLED", false)
                        // A cancelled outgoing challenge resets the outgoing state to not instant
                        // and no challenge id.
                        if (receivedChallengeSelected) {
                            battlesViewModel.battlesOutgoingChallengeStateSubject.onNext(BattlesOutgoingChallengeState(false, null))
                        }
                        val broadcastId = broadcast.objectId
                        // Rejected challenges are removed before reject-all or accept is handled,
                        // whichever of those applies.
                        if (rejectedChallenges != null && rejectedChallenges.isNotEmpty()) {
                            battlesViewModel.removeBattleChallenges(rejectedChallenges)
                        }
                        // Reject-all takes precedence over an accepted challenge id. The list is
                        // cleared locally first, then a fire-and-forget cancel is sent whose
                        // subscription is not kept in the disposables.
                        if (rejectAll) {
                            battlesViewModel.clearBattleChallengesListSubject.emit()
                            battlesViewModel.battlesRepository.cancelAllBattleChallenges()
                                .subscribeOn(Schedulers.io())
                                .subscribe(CompletableSubscriber())
                        } else if (currentChallengeId != null) {
                            with(battlesViewModel) {
                                disposables += battlesRepository.takeChallengeAction(
                                    currentChallengeId,
                                    BattleAction.ACCEPT, broadcastId,
                                    1
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        onBattleChallengesGuestMatch(currentChallengeId)
                                    }, {
                                        onBattlesMatchError(currentChallengeId, it)
                                    })
                            }
                        }
                        // The reject-all click is emitted only after the cancel request has been
                        // started.
                        if (rejectAll) {
                            battlesViewModel.onRejectAllChallengesClickedSubject.emit()
                        }
                    }
                }
                R.id.sns_request_battle_match_start -> if (resultCode == Activity.RESULT_OK) {
                    val challengeId = data!!.getStringExtra("OUTGOING_CHALLENGE_ID")
                    if (!Strings.isEmpty(challengeId)) {
                        // An outgoing challenge that arrives while already in a battle is ignored:
                        // no state update and no pending dialog.
                        if (isInBattle) {
                            return
                        }
                        val isInstantMatch = data.getBooleanExtra("EXTRA_IS_INSTANT", false)
                        battlesViewModel.battlesOutgoingChallengeStateSubject
                            .onNext(BattlesOutgoingChallengeState(isInstantMatch, challengeId))
                        showBattlePendingDialog(isInstantMatch)
                    }
                }
                R.id.sns_request_battle_match_pending -> {
                    // A missing status extra defaults to 3, which takes the cancel branch. Any
                    // other status keeps the waiting indicator on. A null data intent throws
                    // whatever the result code.
                    val status = data!!.getIntExtra("BATTLE_PENDING_STATUS", 3)
                    if (status != 3) {
                        mStreamerMenuView!!.setBattlesWaitingIndicator(true)
                    } else {
                        battlesViewModel.cancelChallengeSubject.emit()
                        mStreamerMenuView!!.setBattlesWaitingIndicator(false)
                    }
                }
                // Guests are removed before the next-date game starts.
                R.id.sns_request_end_guest_dialog_next_date -> if (resultCode == RESULT_OK) {
                    mGuestViewModel.removeAllGuests()
                    mNextDateHelper?.startNextDateGame()
                }
                // Guests are removed before the next guest flow starts.
                R.id.sns_request_end_guest_dialog_next_guest -> if (resultCode == RESULT_OK) {
                    mGuestViewModel.removeAllGuests()
                    mNextGuestViewModel.onNextGuestStartClicked()

                }
                // Guests are removed before polls start.
                R.id.sns_request_end_guest_dialog_polls -> if (resultCode == RESULT_OK) {
                    mGuestViewModel.removeAllGuests()
                    mPollsStartViewModel.onPollsStartBtnClickSource.onNext(true)

                }
                R.id.sns_request_user_warning -> if (resultCode == RESULT_OK) {
                    // Both the data intent and the acknowledge extra are required; a missing one
                    // throws.
                    val userWarningAcknowledgeData = data!!.getParcelableExtra<UserWarningAcknowledgeData>("user_warning_acknowledge")!!
                    val broadcastViewModel = mBroadcastViewModel
                    // The current warning is cleared before the next one is sent so the queued
                    // warning can be shown.
                    broadcastViewModel.lastUserWarning.value = null
                    broadcastViewModel.sendNextUserWarning()
                    // Acknowledgement is resubscribed up to 3 more times on failure (4 attempts at
                    // most); its result is ignored and the subscription is not kept.
                    broadcastViewModel.profileRepository.acknowledgeMessage(
                        userWarningAcknowledgeData.warningId,
                        userWarningAcknowledgeData.type,
                        userWarningAcknowledgeData.source,
                        userWarningAcknowledgeData.referenceId
                    )
                        .subscribeOn(Schedulers.io())
                        .retry(3L)
                        .subscribe(SingleSubscriber.stub())
                } else if (resultCode == -2) {
                    // The guideline link opens only when a URL is set.
                    val url = mBroadcastViewModel.guidelineUrl
                    if (!Strings.isEmpty(url)) {
                        ActivityUtils.startChromeCustomTabLink(mActivity!!, Uri.parse(url))
                    }
                }
                R.id.sns_request_unlockables_dialog -> {
                    if (resultCode == RESULT_OK && data != null) {
                        val selectedProductId = data.getStringExtra("extra_selected_product_id")
                        val unlockablesType = data.getStringExtra("extra_source")
                        val key = data.getStringExtra("extra_type")
                        // Without the service, a selection or deselection from the unlockables
                        // dialog is dropped entirely, including its id bookkeeping.
                        if (mService != null) {
                            // A null product id means the user cleared the selection for this
                            // type.
                            if (selectedProductId != null) {
                                val unlockableProduct = mGiftsRepository
                                    .getUnlockableProduct(unlockablesType, selectedProductId)
                                var effect: BaseEffect? = null
                                var event: TrackingEvent? = null
                                // An unknown product applies nothing and tracks nothing.
                                unlockableProduct?.run {
                                    when(unlockablesType){
                                        "masks" -> {
                                            // Picking the already selected mask is a no-op: no
                                            // feature activation, no effect and no tracking event.
                                            if (selectedProductId != mSelectedFaceMaskId) {
                                                mSelectedFaceMaskId = selectedProductId
                                                mVideoFeaturesViewModel
                                                        .activateFeature(SnsUtils.getVideoObjectId(broadcast), "facemask")
                                                effect = FaceUnityEffect(pathToDownloadedSource, unlockablesType)
                                                event = TrackingEvent.FACEMASK_SELECTED
                                            }
                                        }
                                        "backgrounds" -> {
                                            if (selectedProductId != mSelectedBackgroundId) {
                                                mSelectedBackgroundId = selectedProductId
                                                mVideoFeaturesViewModel
                                                        .activateFeature(SnsUtils.getVideoObjectId(broadcast), "background")
                                                effect = FaceUnityEffect(pathToDownloadedSource, unlockablesType)
                                                event = TrackingEvent.BACKGROUND_SELECTED
                                            }
                                        }
                                        "gestures" -> {
                                            // Gestures are tracked per "extra_type" key, so each
                                            // key holds at most one gesture. The key must be
                                            // present for a new gesture, or key!! throws.
                                            if (selectedProductId != mSelectedGesturesIds[key]) {
                                                mSelectedGesturesIds[key] = selectedProductId
                                                effect = GestureEffect(pathToDownloadedSource, key!!)
                                                event = TrackingEvent.GESTURE_SELECTED
                                            }
                                        }
                                    }

                                    // The selected ids are already updated at this point, even
                                    // when no FaceUnity manager exists to render the effect.
                                    effect?.let { selectedEffect ->
                                        val fuManager = mService?.mStreamer?.mFuManager
                                        if (fuManager != null) {
                                            val faceUnityDataFactory = fuManager.mFaceUnityDataFactory
                                            val faceBeautyDataFactory = faceUnityDataFactory.mFaceBeautyDataFactory
                                            if (selectedEffect is TouchUpEffect) {
                                                // Face beauty is bound to the renderer only once;
                                                // the flag keeps later touch-up selections from
                                                // binding again.
                                                if (!faceUnityDataFactory.mHasFaceBeautyLoaded) {
                                                    faceBeautyDataFactory.bindCurrentRenderer(true)
                                                    faceUnityDataFactory.mHasFaceBeautyLoaded = true
                                                }
                                                faceUnityDataFactory.mIsTouchUpEnabled = true
                                                faceBeautyDataFactory.mFURenderKit.faceBeauty?.enable = true
                                            } else if (selectedEffect is GestureEffect || selectedEffect is FaceUnityEffect) {
                                                val propDataFactory = faceUnityDataFactory.mPropDataFactory
                                                val fuRenderKit = propDataFactory.fuRenderKit
                                                val selectedEffectsMap = propDataFactory.selectedEffectsMap
                                                val selectedEffectType = selectedEffect.type
                                                val path = selectedEffect.path
                                                if (path != null && !path.isBlank()) {
                                                    propDataFactory.loadAIProcessors()
                                                    // The map keeps the one prop per effect type that is
                                                    // currently in the container, so the old prop of the
                                                    // same type is swapped out rather than stacked.
                                                    val oldProp = selectedEffectsMap[selectedEffectType]
                                                    val newProp: Prop = Sticker(FUBundleData(selectedEffect.path))
                                                    // Adds the new prop when there is no old one to replace
                                                    fuRenderKit.propContainer.replaceProp(oldProp, newProp)
                                                    // Both branches leave newProp stored under the
                                                    // effect's type.
                                                    if (oldProp != null) {
                                                        selectedEffectsMap.replace(selectedEffect.type, newProp)
                                                    } else {
                                                        selectedEffectsMap[selectedEffectType] = newProp
                                                    }
                                                } else {
                                                    // An effect without a path clears the effect of its type
                                                    val type = selectedEffect.type
                                                    // A blank path removes the type's prop from the
                                                    // container if present, and always drops the map
                                                    // entry.
                                                    val prop = selectedEffectsMap[type]
                                                    if (prop != null) {
                                                        propDataFactory.fuRenderKit.propContainer.removeProp(prop)
                                                    }
                                                    selectedEffectsMap.remove(type)
                                                }
                                            }
                                        }
                                    }

                                    // Tracking happens only when a new selection was applied
                                    // above; productSku comes from the unlockable product.
                                    event?.let {
                                        mTracker.track(it, Bundle(1).apply {
                                            putString("productSku", productSku)
                                        })
                                    }
                                }
                            } else {
                                // Masks and backgrounds also deactivate their video feature, while
                                // gestures only drop their key. Effects are removed by type for
                                // masks and backgrounds and by key for gestures.
                                when (unlockablesType) {
                                    "masks" -> {
                                        mSelectedFaceMaskId = null
                                        mVideoFeaturesViewModel.deactivateFeature(SnsUtils.getVideoObjectId(broadcast), "facemask")
                                        mService?.run {
                                            mStreamer?.removeFaceUnityEffectsByType(unlockablesType)
                                        }
                                    }
                                    "backgrounds" -> {
                                        mSelectedBackgroundId = null
                                        mVideoFeaturesViewModel.deactivateFeature(SnsUtils.getVideoObjectId(broadcast), "background")
                                        mService?.run {
                                            mStreamer?.removeFaceUnityEffectsByType(unlockablesType)
                                        }
                                    }
                                    "gestures" -> {
                                        mSelectedGesturesIds.remove(key)
                                        mService?.run {
                                            mStreamer?.removeFaceUnityEffectsByType(key)
                                        }
                                    }
                                }
                            }
                        }
                    } else if (resultCode == RESULT_CANCELED && data != null) {
                        val unlockablesType = data.getStringExtra("extra_source")
                        // For a broadcaster, cancelling the masks or backgrounds dialog goes back
                        // to the effects menu and tracks the menu opening.
                        if (mIsBroadcaster && (unlockablesType == "backgrounds" ||
                                        unlockablesType == "masks")) {
                            val broadcastViewModel = mBroadcastViewModel
                            broadcastViewModel.tracker.track(TrackingEvent.MAGIC_MENU_OPENED)
                            broadcastViewModel.streamerEffectsClickedSubject.onNext(Unit)
                        }
                    }
                }
                R.id.sns_request_stream_cooldown -> if (resultCode == RESULT_OK) {
                    val state: SnsBroadcastPermissions? = mBroadcastViewModel.showContentGuidelinesForViewerLiveData.value
                    // The link opens only once permissions are loaded and carry a guidelines URL.
                    if (state != null && !Strings.isEmpty(state.guidelinesUrl)) {
                        mNavigator!!.openWebLink(Uri.parse(state.guidelinesUrl))
                    }
                }
                R.id.sns_request_content_guidelines -> {
                    // The guidelines fragment is removed whatever the result.
                    val fragmentManager = supportFragmentManager
                    fragmentManager.findFragmentByTag("ContentGuidelinesFragment")
                            ?.let {
                        Fragments.remove(fragmentManager, it)
                    }
                    // Next date disregards the acceptance and we just cancel the incoming request
                    if (broadcastHasActiveNextDateGame()) {
                        mGuestViewModel.terminatePendingRequest(false)
                    } else if (resultCode == RESULT_OK) {
                        // use !! and crash if we are null as bad things++
                        if (!isOnEndScreen() && Networks.isConnected(mActivity!!)) {
                            // The guest button stays disabled while the request is pending.
                            mStreamerMenuView!!.guestView.isEnabled = false
                            mGuestRequestConfirmationSnackbar = Snackbar
                                    .make(mCoordinatorLayout!!, mActivity!!.getString(R.string.sns_guest_request_sent), Snackbar.LENGTH_LONG)
                                    // The undo is handled once the snackbar is dismissed by its action
                                    .setAction(sns.common.ui.R.string.sns_btn_undo) { }
                                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                            // Only a tap on the undo action cancels the guest
                                            // request; a timeout, swipe or replacement leaves the
                                            // request pending.
                                            if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                                                mGuestViewModel.terminatePendingRequest(true)
                                            }

                                            // The callback unregisters itself and clears the
                                            // field, so a later confirmation always builds a new
                                            // snackbar instead of reusing this one.
                                            if (mGuestRequestConfirmationSnackbar != null) {
                                                mGuestRequestConfirmationSnackbar!!.removeCallback(this)
                                            }

                                            mGuestRequestConfirmationSnackbar = null
                                        }
                                    })
                            mGuestRequestConfirmationSnackbar!!.show()
                        }
                    }
                }
                1551 -> if (resultCode == RESULT_OK) {
                    val inputFragment = mInputFragment
                    if (inputFragment != null) {
                        val giftMenuDialogFragment = inputFragment.childFragmentManager.findFragmentByTag("GiftMenuDialogFragment") as GiftMenuDialogFragment?
                        if (giftMenuDialogFragment != null && giftMenuDialogFragment.isVisible) {
                            giftMenuDialogFragment.onRechargeFragmentDismissed(false)
                        }
                    }
                }
                R.id.sns_edit_stream_description -> if (resultCode == RESULT_OK) {
                    if (broadcast != null) {
                        // The new description is sent with the broadcast id; the extra may be
                        // null.
                        mBroadcastViewModel.updateDescriptionSubject.onNext(Pair(broadcast!!.objectId, data!!.getStringExtra("arg_result_extra")))
                    }
                }
                R.id.sns_request_end_challenge_dialog -> if (resultCode == RESULT_OK) {
                    val goal = mGoalsViewModel.goalRealtime.value
                    if (goal != null) {
                        val goalsViewModel = mGoalsViewModel
                        with(goalsViewModel) {
                            // Ending the goal is resubscribed up to 3 more times on failure before
                            // onGoalEndFailed runs.
                            disposables += goalsRepository.endGoal(goal.id)
                                .retry(3L)
                                .compose(rxTransformer.completableSchedulers())
                                .subscribe({
                                    onGoalEnded()
                                }, {
                                    onGoalEndFailed(it)
                                })
                        }
                    }
                }
                // The guidelines fragment is removed whatever the result; only OK joins the
                // next-guest queue.
                R.id.sns_request_content_guidelines_next_guest -> {
                    val fragmentManager = supportFragmentManager
                    fragmentManager.findFragmentByTag("ContentGuidelinesFragment")?.apply {
                        Fragments.remove(fragmentManager, this)
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        mNextGuestViewModel.onViewerJoinQueue()
                    }
                }
                R.id.sns_request_success_report_broadcaster -> {
                    // Any result, including a cancel, moves on to the next broadcast with the
                    // blocked reason.
                    onNextBroadcast(NextBroadcastReason.REASON_BLOCKED)
                }
            }
        }
    }

}
