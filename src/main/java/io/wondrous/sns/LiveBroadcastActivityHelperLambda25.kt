/*
 * Routes each LiveData emission to one of twenty-nine numbered reactions, or a fallback, on the
 * live broadcast screen, chosen by the classId given at construction. Each branch casts the
 * untyped value to the type it expects, then reads or changes state held on
 * LiveBroadcastActivityHelper: dialogs, reward views, goal data, gift animations, video ad mode,
 * menus, gesture effects and level-up animations. The helper is the only shared state, and this
 * class keeps nothing but its two constructor values. Observing a stream with the wrong classId
 * fails at the branch's cast with a ClassCastException.
 */
package io.wondrous.sns

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.faceunity.core.controller.prop.ThreadQueuePool
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.sticker.Sticker
import com.faceunity.core.utils.FULogger
import com.faceunity.entity.GestureEffect
import com.meetme.util.Strings
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.android.Toaster

import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleCreate
import io.wondrous.sns.botw.BotwModalData
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.broadcast.LevelsUserGrantedReward
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.chat.ChatViewModelLambda48
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGiftPillCategory
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.model.videoads.VideoAdModeParams
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.levels.grantxp.ViewerGrantedXpDialogFragment
import io.wondrous.sns.levels.model.ViewerLevelChanged
import io.wondrous.sns.liveonboarding.streamer.StreamerFirstGiftDialog
import io.wondrous.sns.nextdate.SuccessDateDialog
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.ui.fragments.BotwCongratsDialogFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.views.menu.SnsMenuItem

import java.util.Collections

import kotlin.Pair
import kotlin.Unit

import sns.core.R
import sns.rewards.RewardProvider
import sns.vip.nav.VipUpsellParams

/**
 * One class serves as many different observers: helper supplies every field the branches touch,
 * and classId fixes which branch of onChanged runs for each emission.
 */
class LiveBroadcastActivityHelperLambda25(
    val helper: LiveBroadcastActivityHelper,
    val classId: Int,
) : Observer<Any?> {
    /**
     * Branches that cast to a non-null type (Int, Boolean, TooltipData, Pair and others) throw if
     * null is emitted. Branches that cast to a nullable type let null through to their own
     * handling.
     */
    override fun onChanged(o: Any?) {
        when (classId) {
            0 -> {
                // Branch 0 builds the top-streamer dialog from the emitted string and the
                // broadcaster flag. It shows the dialog with a null tag, and nothing here checks
                // whether one is already showing.
                val str = o as String?
                LiveUtils.createTopStreamerDialog(helper.mActivity, str, helper.mIsBroadcaster)
                    .show(helper.supportFragmentManager, null as String?)
            }
            1 -> {
                // Branch 1 forwards the emitted string, which may be null, as the rewards view's
                // main icon.
                helper.mSnsRewardsView.setMainIcon(o as String?)
            }
            // Branch 2 formats the Int into the reward text resource as its single argument, so an
            // emission of 50 passes "50" to getString.
            2 -> helper.mSnsRewardsView.setRewardAmount(
                helper.mActivity.resources.getString(R.string.sns_reward_live_gifts_reward_text, *arrayOf<Any>((o as Int).toString())
                ))
            // Branch 3 stores the tooltip data on the helper. A null emission throws, because the
            // cast is non-null.
            3 -> helper.mTooltipData = o as TooltipData
            4 -> {
                // Branch 4 skips the value when Strings.isEmpty reports it empty. Any other value
                // is parsed as a Uri and opened through ActivityUtils.
                val str2 = o as String?
                if (!Strings.isEmpty(str2)) {
                    ActivityUtils.startChromeCustomTabLink(helper.mActivity, Uri.parse(str2))
                }
            }
            5 -> {
                // Branch 5 replaces the realtime goal but keeps the progress already shown. If the
                // current value has amountReached 40, the incoming goal is set to 40 before it is
                // published.
                val goal = o as Goal?
                val data = helper.mGoalsViewModel._goalRealtime
                val value = data.getValue()
                // The copy happens only when both a current value and an incoming goal exist.
                // Otherwise the incoming goal is published unchanged.
                if (value != null) {
                    if (goal != null) {
                        goal.setAmountReached(value.getAmountReached())
                    }
                }
                // This runs even when goal is null, so a null emission clears the realtime goal.
                data.setValue(goal)
            }
            6 -> {
                // Branch 6: true resets the goal UI, and false shows the generic try-again toast
                // instead.
                if (o as Boolean) {
                    helper.resetGoalUi()
                } else {
                    Toaster.toast(helper.mActivity, sns.common.ui.R.string.sns_errors_generic_default_try_again)
                }
            }
            7 -> {
                // Branch 7: 0 is View.VISIBLE and 8 is View.GONE. The rewards view is shown only
                // when the Result carries non-null data.
                helper.mSnsRewardsView.setVisibility(if ((o as Result<*>).data != null) 0 else 8)
            }
            8 -> {
                // Branch 8 ignores the emitted value. Every emission shows a new first-gift dialog
                // under the "StreamerFirstGiftDialog" tag.
                o as Boolean?
                StreamerFirstGiftDialog().show(helper.supportFragmentManager, "StreamerFirstGiftDialog")
            }
            9 -> {
                // Branch 9 ignores the payload and emits Unit on giftAnimationsEndedSubj for each
                // emission.
                o as Unit?
                helper.mOnboardingViewModel.giftAnimationsEndedSubj.onNext(Unit)
            }
            10 -> {
                // Branch 10 plays a guest gift on the view of the matching guest. Any other gift
                // plays on the main animations manager.
                val giftAnimation = o as BroadcastAnimationsViewModel.GiftAnimation
                var tmgUserId: String?
                if (giftAnimation.isForGuest) {
                    // The !! throws if no streaming fragment exists when a guest gift arrives.
                    val currentStreamingFragment = helper.getCurrentStreamingFragment()!!
                    val receiverUserId = giftAnimation.receiverUserId
                    val mAnimationsViewModel = helper.mAnimationsViewModel
                    val guestHelper = currentStreamingFragment.getGuestHelper()
                    // Index of the guest receiving the gift, or -1 when none matches
                    var i2 = -1
                    // Only Loading and Broadcasting entries expose a user id. Every other status
                    // compares as null, and the first matching index ends the scan.
                    for ((index, guestData) in guestHelper.guestsData.withIndex()) {
                        tmgUserId = if (guestData is GuestContentStatus.Loading) {
                            guestData.guestData.getVideoViewer().getUserDetails().getTmgUserId()
                        } else if (guestData is GuestContentStatus.Broadcasting) {
                            guestData.guestData.getVideoViewer().getUserDetails().getTmgUserId()
                        } else {
                            null
                        }
                        if (receiverUserId == tmgUserId) {
                            i2 = index
                            break
                        }
                    }
                    // The index found in guestsData is used on guestViews, so the two lists must
                    // stay in the same order. If no guest matches, or the matched view has no
                    // displayManager, the animation is dropped.
                    if (i2 != -1) {
                        val displayManager = guestHelper.guestViews[i2].displayManager
                        if (displayManager != null) {
                            displayManager.playAnimation(giftAnimation.animation, mAnimationsViewModel)
                        }
                    }
                } else {
                    helper.mAnimationsManager.playAnimation(giftAnimation.animation, helper.mAnimationsViewModel)
                }
            }
            11 -> {
                // Branch 11 reads the event's content once through getContentIfNotHandled. Nothing
                // happens when that yields null.
                val giftMessage = (o as LiveDataEvent<*>).getContentIfNotHandled() as BroadcastAnimationsViewModel.GiftMessage?
                if (giftMessage != null) {
                    val gift = giftMessage.gift
                    val snsGiftMessage = giftMessage.snsGiftMessage
                    // A gift that has no Lottie media and is addressed to this broadcast's owner
                    // emits on giftAnimationQueueEmptySubj.
                    if (gift.getLottieAnimationMedia() == null && snsGiftMessage.getDestinationUserId() == helper.getBroadcast().getUserDetails().getTmgUserId()) {
                        helper.mAnimationsViewModel.giftAnimationQueueEmptySubj.onNext(Unit)
                    }
                    val currentStreamingFragment2 = helper.getCurrentStreamingFragment()
                    if (currentStreamingFragment2 != null) {
                        val senderNetworkUserId = snsGiftMessage.getSenderNetworkUserId()
                        val destinationUserId = snsGiftMessage.getDestinationUserId()
                        val currentBattle = currentStreamingFragment2.currentBattle
                        // Gift streaks update only during a battle. A destination equal to the
                        // left streamer's id goes to the left view, and every other id goes to the
                        // right view.
                        if (currentBattle != null) {
                            if (currentBattle.getLeftStreamer().getUserId() == destinationUserId) {
                                // Both sides pass the same arguments: nulls and 0 in the fixed
                                // slots, and a one-element list holding the DEFAULT pill category.
                                currentStreamingFragment2.battlesView.leftGiftStreakView.onNewGift(
                                    null,
                                    senderNetworkUserId,
                                    null,
                                    gift.getName(),
                                    gift.getGiftPillImageUrl(),
                                    gift.isPremium(), gift.getId(), null,
                                    gift.getRequirements(), 0,
                                    Collections.singletonList<String>(LevelGiftPillCategory.DEFAULT.getCategory()))
                            } else {
                                currentStreamingFragment2.battlesView.rightGiftStreakView.onNewGift(null, senderNetworkUserId, null, gift.getName(), gift.getGiftPillImageUrl(), gift.isPremium(), gift.getId(), null, gift.getRequirements(), 0, Collections.singletonList(LevelGiftPillCategory.DEFAULT.getCategory()))
                            }
                        }
                    }
                }
            }
            12 -> {
                // Branch 12 shows the congratulations dialog only when the viewer has a rank other
                // than NONE and no fragment is already tagged "BotwCongratsDialogFragment".
                // Repeated emissions therefore never stack the dialog.
                val botwModalData = o as BotwModalData
                val supportFragmentManager = helper.supportFragmentManager
                val viewerBotwRank = botwModalData.viewerBotwRank
                if (viewerBotwRank !== BotwRank.NONE && supportFragmentManager.findFragmentByTag("BotwCongratsDialogFragment") == null) {
                    val botwCongratsDialogFragment = BotwCongratsDialogFragment()
                    val extras = Bundle()
                    extras.putString("streamer_full_name", botwModalData.streamerFullName)
                    extras.putString("viewer_profile_url", botwModalData.viewerProfilePictureUrl)
                    // The rank goes into the arguments Bundle as a Serializable, under the same
                    // key style as the two strings above it.
                    extras.putSerializable("viewer_botw_rank", viewerBotwRank)
                    botwCongratsDialogFragment.setArguments(extras)
                    botwCongratsDialogFragment.show(supportFragmentManager, "BotwCongratsDialogFragment")
                }
            }
            13 -> {
                // Branch 13 unpacks a Pair whose first element must be a RewardProvider and whose
                // second must be VideoAdModeParams. Here the provider is only loaded, while branch
                // 14 opens it.
                val pair = o as Pair<*, *>
                val rewardProvider = pair.first as RewardProvider
                val videoAdModeParams = pair.second as VideoAdModeParams
                helper.mRewardsProviderViewModel
                videoAdModeParams.shouldMuteStreamAudio
                videoAdModeParams.maxAdDuration
                rewardProvider.load()
            }
            14 -> {
                val pair2 = o as Pair<*, *>
                val rewardProvider2 = pair2.first as RewardProvider
                val videoAdModeParams2 = pair2.second as VideoAdModeParams
                // After the first emission sets isVideoAdShown, later ones return at once while
                // the flag stays true. This observer never clears the flag.
                if (helper.isVideoAdShown) {
                    return
                }
                helper.isVideoAdShown = true
                // The tooltips helper gets the same flag, its current tooltip is hidden, and the
                // id is reset to 0 so no tooltip counts as current.
                val mLiveBroadcastTooltipsHelper = helper.mLiveBroadcastTooltipsHelper
                mLiveBroadcastTooltipsHelper.isVideoAdShown = true
                mLiveBroadcastTooltipsHelper.hideTooltip(mLiveBroadcastTooltipsHelper.currentTooltipId)
                mLiveBroadcastTooltipsHelper.currentTooltipId = 0
                val mNextDateHelper = helper.mNextDateHelper
                // While the ad runs, success-date animations are switched off and any
                // SuccessDateDialog already showing is dismissed.
                if (mNextDateHelper != null) {
                    mNextDateHelper.isShowSuccessDateAnimationEnabled = false
                    val findFragmentByTag = mNextDateHelper.activity.getSupportFragmentManager()
                        .findFragmentByTag("SuccessDateDialog")
                    if (findFragmentByTag != null) {
                        (findFragmentByTag as SuccessDateDialog).dismiss()
                    }
                }
                // These calls enter video ad mode: the ad container is shown, the broadcast is
                // minimized, and audio is muted per the params. Swiping, view toggling and the
                // overflow button are turned off.
                helper.videoAdContainer.setVisibility(0)
                helper.onMinimizeBroadcast(true)
                helper.onMuteBroadcastAudio(videoAdModeParams2.shouldMuteStreamAudio)
                helper.onSwipeBetweenBroadcastsEnabled(false)
                helper.isToggleViewsVisibilityEnabled = false
                helper.onToggleOverflowMenuBtnVisibility(false)
                // Whether the viewer may leave comes from the params. The close menu item, when
                // present, is made visible to match it.
                helper.isLeaveStreamEnabled = videoAdModeParams2.isLeaveStreamEnabled
                val findItem = helper.optionsMenu.getMenu().findItem(R.id.btn_close)
                if (findItem != null) {
                    findItem.setVisible(helper.isLeaveStreamEnabled)
                }
                // Viewer buttons are hidden with GONE. During a battle, setViewsVisibility(0) is
                // then called on the helper.
                helper.viewerButtonsContainer.setVisibility(8)
                if (helper.isInBattle()) {
                    helper.setViewsVisibility(0)
                }
                // Opens the provider with placement "live_outstream", after all the UI changes
                // above are made.
                rewardProvider2.open("", "live_outstream")
            }
            15 -> {
                // Branch 15 ignores the payload and leaves video ad mode through onHideVideoAd.
                o as Unit?
                helper.onHideVideoAd()
            }
            // Branch 16 passes the fetched broadcast, which may be null, to doOnBroadcastFetched.
            16 -> helper.doOnBroadcastFetched(o as SnsVideo?)
            17 -> {
                o as Unit?
                val snsVipUpsellNavigator = helper.vipUpsellNavigator
                if (snsVipUpsellNavigator != null) {
                    snsVipUpsellNavigator.navigateToVipUpsell(helper.mActivity, helper.supportFragmentManager, VipUpsellParams())
                }
            }
            18 -> {
                // Branch 18 applies both sort orders before it makes the streamer menu visible.
                // The levels and challenges subjects are notified after that.
                val streamerOverflowConfig = o as StreamerOverflowConfig
                helper.mStreamerMenuView.setOverflowOrder(streamerOverflowConfig.streamerOverflowSortOrder)
                helper.reorderBottomMenu(streamerOverflowConfig.streamerButtonsSortOrder)
                helper.mStreamerMenuView.setVisibility(0)
                helper.mLevelsViewModel.streamerOverflowChangeSubj.onNext(Unit)
                helper.mChallengesOnboardingViewModel.broadcastReadySubject.onNext(true)
            }
            19 -> {
                // Branch 19 checks the saved gesture selection against the product list. A
                // selected id is kept only if its product is unlocked and downloaded, and kept ids
                // are applied as effects. Dropped ids are removed and saved. For example, selected
                // [a, b] with b locked applies a and saves [a].
                val list = o as List<*>?
                var i = 0
                // The whole reconciliation is skipped when the service or the product list is
                // null.
                if (helper.mService != null && list != null) {
                    val selectedGestureIds = helper.mGesturesPreferenceHelper.getSelectedGestureIds()
                    val listIterator = selectedGestureIds.listIterator()
                    // Keep selected gestures that are unlocked and downloaded; drop all others
                    selected@ while (listIterator.hasNext()) {
                        val str3 = listIterator.next() as String
                        // Products are scanned for the first one whose id matches the selected id,
                        // and that product alone decides the outcome.
                        val it = list.iterator()
                        while (it.hasNext()) {
                            val gestureProduct = it.next() as GestureProduct
                            if (gestureProduct.getId() != str3) {
                                continue
                            }
                            // If the matching product is locked or has no downloaded source, the
                            // break falls through to the removal below. The same happens when no
                            // product matches.
                            if (gestureProduct.isUnlocked() && gestureProduct.getPathToDownloadedSource() != null) {
                                val effect = GestureEffect(gestureProduct.getPathToDownloadedSource(), gestureProduct.getType().name)
                                val mFuManager = helper.mService!!.mStreamer.mFuManager
                                // If mFuManager is null, no effect is applied, yet the id is still
                                // kept and recorded below.
                                if (mFuManager != null) {
                                    val mPropDataFactory = mFuManager.mFaceUnityDataFactory.mPropDataFactory
                                    val fuRenderKit = mPropDataFactory.fuRenderKit
                                    val selectedEffectsMap = mPropDataFactory.selectedEffectsMap
                                    val type = effect.getType()
                                    val path = effect.getPath()
                                    // A non-blank path loads a Sticker from that bundle into the
                                    // prop container. A blank path removes the effect of that type
                                    // instead.
                                    if (path != null && !path.isBlank()) {
                                        mPropDataFactory.loadAIProcessors()
                                        val prop = selectedEffectsMap[type]
                                        val newProp: Prop = Sticker(FUBundleData(effect.getPath()))
                                        val propContainer = fuRenderKit.propContainer
                                        val propMap = propContainer.propMap
                                        // With no effect selected yet for this type, the new prop
                                        // is added directly.
                                        if (prop == null) {
                                            propContainer.addProp(newProp)
                                        } else {
                                            val propId = prop.propId
                                            // The old prop is tracked in selectedEffectsMap but
                                            // missing from the container, so the new prop is added
                                            // without a replace.
                                            if (!propMap.containsKey(propId)) {
                                                FULogger.e("KIT_PropContainer", "The oldProp  does not exist ")
                                                propContainer.addProp(newProp)
                                            } else {
                                                val newPropId = newProp.propId
                                                // If the new prop's id is already in the container,
                                                // the same id only logs a warning and a different id
                                                // removes the old prop.
                                                if (propMap.containsKey(newPropId)) {
                                                    if (propId == newPropId) {
                                                        FULogger.w("KIT_PropContainer", "oldProp and newProp   is same")
                                                    } else {
                                                        FULogger.e("KIT_PropContainer", "this newProp already added")
                                                        propContainer.removeProp(prop)
                                                    }
                                                } else {
                                                    // Swap the old prop for the new one and replace it on the render thread
                                                    propMap.remove(propId)
                                                    propMap[newPropId] = newProp
                                                    propContainer.mPropController.doBackgroundAction(
                                                        ThreadQueuePool.QueueItem(
                                                            ThreadQueuePool.QueueType.REPLACE,
                                                            prop.buildFUFeaturesData(),
                                                            newProp.buildFUFeaturesData()))
                                                }
                                            }
                                        }
                                        // selectedEffectsMap ends up pointing at newProp for this
                                        // type in every non-blank case, whether through replace or
                                        // put.
                                        if (prop != null) {
                                            selectedEffectsMap.replace(effect.getType(), newProp)
                                        } else {
                                            selectedEffectsMap[type] = newProp
                                        }
                                    } else {
                                        // With a blank path, any prop selected for this type is
                                        // removed from the container and its map entry is cleared.
                                        val effectType = effect.getType()
                                        val prop = selectedEffectsMap[effectType]
                                        if (prop != null) {
                                            mPropDataFactory.fuRenderKit.propContainer.removeProp(prop)
                                        }
                                        selectedEffectsMap.remove(effectType)
                                    }
                                }
                                // The kept id is recorded under its gesture type name. The outer
                                // loop then continues, which skips the removal below.
                                helper.mSelectedGesturesIds[gestureProduct.getType().name] = str3
                                continue@selected
                            }
                            break
                        }
                        // This is reached when no product matched, or when the match was locked or
                        // not downloaded.
                        listIterator.remove()
                        i = 1
                    }
                    if (i != 0) {
                        val mGesturesPreferenceHelper = helper.mGesturesPreferenceHelper
                        // The remaining ids are saved as JSON under "gestures.selected", replacing
                        // the earlier stored selection.
                        PreferenceHelper.savePreference(mGesturesPreferenceHelper.appContext, "gestures.selected", mGesturesPreferenceHelper.gson.toJson(selectedGestureIds))
                    }
                }
            }
            20 -> {
                val it2 = o as Boolean
                // Branch 20 starts the overflow icon animation only while the overflow badge is
                // hidden, so a visible badge is left as it is.
                if (!helper.mStreamerMenuView.getOverflowView().isBadgeVisible) {
                    helper.startStreamerMenuIconAnimation(helper.mStreamerMenuView.getOverflowView(), it2)
                }
            }
            21 -> {
                // Branch 21 writes the emitted flag straight to overflowIconAnimEnabled, and a
                // null emission throws.
                helper.mStreamerMenuView.overflowIconAnimEnabled = o as Boolean
            }
            22 -> {
                val it3 = o as Boolean
                val streamerMenuView = helper.mStreamerMenuView
                if (it3) {
                    // Branch 22: true attaches the challenges label view when the overflow item is
                    // an SnsMenuItem. False leaves any existing label in place.
                    val findOverflowMenuItem = streamerMenuView.findOverflowMenuItem(R.id.challengesBtn)
                    val snsMenuItem = if (findOverflowMenuItem is SnsMenuItem) findOverflowMenuItem else null
                    if (snsMenuItem != null) {
                        snsMenuItem.labelView = View.inflate(snsMenuItem.context, R.layout.sns_challenges_menu_item_label_view, null)
                    }
                }
            }
            23 -> {
                val it4 = o as List<String>
                // Branch 23 leaves the menu as it is when the list is empty. Otherwise it removes
                // all views and re-adds them in list order. ["share", "level"] adds share then
                // level, and unknown keys are skipped.
                if (it4.size != 0) {
                    val mViewerOverflowMenuView = helper.mViewerOverflowMenuView
                    mViewerOverflowMenuView.removeAllViews()
                    for (str4 in it4) {
                        if ("level" == str4) {
                            val mLevelBtnText = mViewerOverflowMenuView.mLevelBtnText
                            // Each known key adds its view and then sets its visibility from
                            // isButtonActive for that key. Repeating a key adds the same view
                            // again.
                            val isButtonActive = mViewerOverflowMenuView.isButtonActive(str4)
                            mViewerOverflowMenuView.addView(mLevelBtnText)
                            ViewerOverflowMenuView.setButtonVisibility(mLevelBtnText, isButtonActive)
                        } else if ("challenges" == str4) {
                            val mChallengesBtnContainer = mViewerOverflowMenuView.mChallengesBtnContainer
                            val isButtonActive2 = mViewerOverflowMenuView.isButtonActive(str4)
                            mViewerOverflowMenuView.addView(mChallengesBtnContainer)
                            ViewerOverflowMenuView.setButtonVisibility(mChallengesBtnContainer, isButtonActive2)
                        } else if ("guest" == str4) {
                            val mGuestBtnText = mViewerOverflowMenuView.mGuestBtnText
                            val isButtonActive3 = mViewerOverflowMenuView.isButtonActive(str4)
                            mViewerOverflowMenuView.addView(mGuestBtnText)
                            ViewerOverflowMenuView.setButtonVisibility(mGuestBtnText, isButtonActive3)
                        } else if ("share" == str4) {
                            val mShareBtnText = mViewerOverflowMenuView.mShareBtnText
                            val isButtonActive4 = mViewerOverflowMenuView.isButtonActive(str4)
                            mViewerOverflowMenuView.addView(mShareBtnText)
                            ViewerOverflowMenuView.setButtonVisibility(mShareBtnText, isButtonActive4)
                        } else if ("vip" == str4) {
                            val mVipBtn = mViewerOverflowMenuView.mVipBtn
                            val isButtonActive5 = mViewerOverflowMenuView.isButtonActive(str4)
                            mViewerOverflowMenuView.addView(mVipBtn)
                            ViewerOverflowMenuView.setButtonVisibility(mVipBtn, isButtonActive5)
                        } else if ("items" == str4) {
                            val mItemsBtn = mViewerOverflowMenuView.mItemsBtn
                            val isButtonActive6 = mViewerOverflowMenuView.isButtonActive(str4)
                            mViewerOverflowMenuView.addView(mItemsBtn)
                            ViewerOverflowMenuView.setButtonVisibility(mItemsBtn, isButtonActive6)
                        } else if ("leaderboard" == str4) {
                            val mLeaderboardBtn = mViewerOverflowMenuView.mLeaderboardBtn
                            val isButtonActive7 = mViewerOverflowMenuView.isButtonActive(str4)
                            mViewerOverflowMenuView.addView(mLeaderboardBtn)
                            ViewerOverflowMenuView.setButtonVisibility(mLeaderboardBtn, isButtonActive7)
                        }
                    }
                }
            }
            24 -> {
                val it5 = o as Boolean
                val mInputFragment = helper.mInputFragment
                // Branch 24 toggles the input's overflow button only when the input fragment
                // exists and is visible.
                if (mInputFragment != null) {
                    if (mInputFragment.isVisible()) {
                        mInputFragment.getInputView().toggleOverflowMenuBtn(it5)
                    }
                }
            }
            25 -> {
                val inputView = helper.mViewerOverflowMenuView
                val mChallengesBtnLabel = inputView.mChallengesBtnLabel
                val booleanValue = o as Boolean
                // Branch 25 sets the challenges label visibility from the emitted Boolean.
                ViewerOverflowMenuView.setButtonVisibility(mChallengesBtnLabel, booleanValue)
            }
            26 -> {
                // Branch 26 reports the load error and then ends the broadcast with -1. The
                // broadcaster's tracker logs a start error with REASON_UNEXPECTED_END, and a
                // viewer's logs a view error with REASON_BANNED.
                val th = o as Throwable?
                helper.onBroadcastLoadError(th)
                if (helper.mIsBroadcaster) {
                    helper.mBroadcastTracker.onBroadcastStartError(th)
                    helper.doOnBroadcastEnded(true, -1, NextBroadcastReason.REASON_UNEXPECTED_END)
                } else {
                    helper.mBroadcastTracker.onBroadcastViewError(th)
                    helper.doOnBroadcastEnded(true, -1, NextBroadcastReason.REASON_BANNED)
                }
            }
            27 -> {
                // Branch 27: a level with no animation URL completes at once on
                // streamerLevelUpAnimationComplete. Otherwise a level-change view runs the
                // animation and its result goes to LiveBroadcastActivityHelperLambda226.
                val streamerLevelChangedMessage = o as LevelsStreamerLevelChangedMessage?
                if (streamerLevelChangedMessage != null) {
                    val newLevel = streamerLevelChangedMessage.getNewLevel()
                    // Subscriptions are added to the helper's mDisposables, so disposing that
                    // container also disposes them.
                    val mDisposables = helper.mDisposables
                    if (newLevel.getLevelUpAnimationUrl() == null) {
                        helper.mLevelsViewModel.streamerLevelUpAnimationComplete.onNext(newLevel)
                    } else if (helper.mIsBroadcaster) {
                        val createLevelChangeView = helper.createLevelChangeView()
                        val single: Single<Level> = if (newLevel.getLevelUpAnimationUrl() == null) {
                            Single.just(newLevel)
                        } else {
                            SingleCreate<Level>(ChatViewModelLambda48(createLevelChangeView, 2, newLevel, null))
                        }
                        // Errors from the Single reach Functions.ON_ERROR_MISSING, which sends
                        // them to RxJava's global error handler.
                        mDisposables.add(
                            single.subscribe(
                                LiveBroadcastActivityHelperLambda226(helper, 13),
                                Functions.ON_ERROR_MISSING))
                    } else {
                        val broadcast = helper.getBroadcast()
                        val user = broadcast?.getUserDetails()
                        // A viewer with no broadcast or no user details skips the animation and
                        // completes at once.
                        if (user != null) {
                            val createLevelChangeView2 = helper.createLevelChangeView()
                            val single2: Single<Level> = if (newLevel.getLevelUpAnimationUrl() == null) {
                                Single.just(newLevel)
                            } else {
                                SingleCreate<Level>(ChatViewModelLambda48(createLevelChangeView2, 3, user, newLevel))
                            }
                            mDisposables.add(
                                single2.subscribe(
                                    LiveBroadcastActivityHelperLambda226(helper, 14),
                                    Functions.ON_ERROR_MISSING))
                        } else {
                            helper.mLevelsViewModel.streamerLevelUpAnimationComplete.onNext(newLevel)
                        }
                    }
                }
            }
            28 -> {
                // Branch 28 animates the viewer's last received level along with its reward items,
                // or uses Single.just when the level has no animation URL.
                val viewerLevelChanged = o as ViewerLevelChanged
                val mDisposables2 = helper.mDisposables
                val createLevelChangeView3 = helper.createLevelChangeView()
                val lastReceivedLevel = viewerLevelChanged.lastReceivedLevel
                val levelRewardItems = viewerLevelChanged.rewardItems
                val single3: Single<Level> = if (lastReceivedLevel.getLevelUpAnimationUrl() == null) {
                    Single.just(lastReceivedLevel)
                } else {
                    SingleCreate<Level>(ChatViewModelLambda48(createLevelChangeView3, 2, lastReceivedLevel, levelRewardItems))
                }
                // subscribe() takes no handlers, so a success value is dropped and an error goes
                // to RxJava's global error handler.
                mDisposables2.add(single3.subscribe())
            }
            else -> {
                // Every classId without a numbered branch lands here. It shows the granted-XP
                // dialog and returns early on a null reward.
                val levelsUserGrantedReward = o as LevelsUserGrantedReward?
                if (levelsUserGrantedReward == null) {
                    return
                }
                val supportFragmentManager2 = helper.supportFragmentManager
                val streamerId = levelsUserGrantedReward.streamerId
                val rewardAmount = levelsUserGrantedReward.rewardAmount
                val streamerBadgeUrl = levelsUserGrantedReward.streamerBadgeUrl
                val levelGroupTintColor = levelsUserGrantedReward.levelGroupTintColor
                // Any dialog already tagged "ViewerGrantedXpDialogFragment" is dismissed first, so
                // the newest reward replaces it.
                if (supportFragmentManager2.findFragmentByTag("ViewerGrantedXpDialogFragment") != null) {
                    FragmentUtils.dismissDialog(supportFragmentManager2, "ViewerGrantedXpDialogFragment")
                }
                val viewerGrantedXpDialogFragment = ViewerGrantedXpDialogFragment()
                val extras2 = Bundle()
                extras2.putString("arg_streamer_id", streamerId)
                extras2.putLong("arg_granted_xp", rewardAmount)
                extras2.putString("arg_streamer_level_badge", streamerBadgeUrl)
                // The tint color is passed as an Int, and the granted XP above it as a Long.
                extras2.putInt(
                    "arg_granted_xp_bg_color",
                    levelGroupTintColor)
                viewerGrantedXpDialogFragment.setArguments(extras2)
                viewerGrantedXpDialogFragment.show(supportFragmentManager2, "ViewerGrantedXpDialogFragment")
            }
        }
    }
}
