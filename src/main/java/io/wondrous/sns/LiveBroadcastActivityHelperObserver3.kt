/*
 * Routes values from the many LiveData streams of a live broadcast screen to the matching reaction
 * on the shared LiveBroadcastActivityHelper, and one class serves every stream. The classId fixed
 * at construction picks a single branch of onChanged, and that branch casts the incoming value to
 * the type its stream carries. Branches read and write the helper's fields, views, view models and
 * fragment manager. They show dialogs under fixed tags or request ids, start Rx subscriptions, or
 * register further observers. No state is kept in the observer itself beyond the helper reference
 * and the id.
 */
package io.wondrous.sns

import android.os.Bundle

import androidx.lifecycle.Observer

import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Toaster
import com.meetme.util.android.Views

import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.reportStream.ReportStreamReasonsFragment
import io.wondrous.sns.consumables.views.SnsConsumablesActiveFeedbackView
import io.wondrous.sns.contentguidelines.ContentGuidelinesFragment
import io.wondrous.sns.data.config.SnsHeartIcon
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.follower_blast.FollowerBlastDialogFragment
import io.wondrous.sns.follower_blast.FollowerBlastHelper
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.model.UserWarningAcknowledgeData
import io.wondrous.sns.rewards.RewardsViewModelFunction
import io.wondrous.sns.ui.fragments.UserWarningDialogFragment
import io.wondrous.sns.util.SnsUtils

import kotlin.Pair

import sns.core.R
import sns.data.db.bingo.BingoDaoImplFunction
import sns.tags.data.TagsSource
import sns.tags.selection.TagsSelectionFragment
import sns.vip.data.SnsVipBadgeSettings
import sns.vip.nav.VipNotificationParams
import sns.vip.nav.VipSettingsParams

import tmg.broadcast.model.ClientRole

/**
 * The cast is unchecked because of type erasure, so a value of the wrong type passes here and
 * fails only where the result is later used as a concrete type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T

/**
 * Observer shared by [LiveBroadcastActivityHelper]; [classId] selects which observed stream is handled.
 */
class LiveBroadcastActivityHelperObserver3(
    val helper: LiveBroadcastActivityHelper,
    val classId: Int,
) : Observer<Any?> {

    /**
     * Each branch casts with "as", so a value of another type throws ClassCastException; only the
     * branches that cast to a nullable type (5, 6, 10, 17) accept null.
     */
    override fun onChanged(value: Any?) {
        // Ids 0 through 28 have their own branches; any other id falls to the else branch.
        when (classId) {
            0 -> {
                // A false emission does nothing; each true one starts a new subscription.
                if (value as Boolean) {
                    val mDisposables = helper.mDisposables
                    // Fails when the rewards provider view model is not initialized yet
                    helper.mRewardsProviderViewModel
                    val mRewardsViewModel = helper.mRewardsViewModel
                    val category = RewardType.CATEGORY_INLINE_VIDEO_AD
                    // The providers for the "live_outstream" placement go through the mapping
                    // functions, which are built from the inline-video category and the fixed
                    // numbers 10 and 5. The result is delivered on the main thread, to the first
                    // consumer on success and to the second on error.
                    val disposable = mRewardsViewModel.availableProvidersPerPlacement("live_outstream")
                        .flatMapMaybe(RewardsViewModelFunction(BingoDaoImplFunction(category, 10), 5))
                        .toSingle()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            BroadcastFragmentConsumer(LiveBroadcastActivityHelperKtFunction(helper, 0), 25),
                            BroadcastFragmentConsumer(LiveBroadcastActivityHelperKtFunction(helper, 6), 26),
                        )
                    // Adding the subscription to the helper's disposables ties its disposal to the
                    // helper's, so a result cannot arrive after that.
                    with(helper) { mDisposables += disposable }
                }
            }
            1 -> {
                // The pair carries the consumable title first and its duration as a Long second.
                val pair = value as Pair<*, *>
                val mStreamerMenuView = helper.mStreamerMenuView
                val first = pair.first as String
                val longValue = pair.second as Long
                // A fresh feedback view is built on each emission; if the overflow menu has no
                // item with that id, the view is simply dropped.
                val view = SnsConsumablesActiveFeedbackView(mStreamerMenuView.context)
                view.setDuration(longValue)
                view.setConsumableTitle(first)
                mStreamerMenuView.findOverflowMenuItem(R.id.consumablesFeedbackBtn)?.setActionView(view)
            }
            2 -> helper.mStreamerMenuView.setBoostsActive(value as Boolean)
            // The value is ignored. The emission only attaches four observers to the rewards menu
            // view model, all bound to the helper's lifecycle owner.
            3 -> {
                helper.mRewardsMenuViewModel.offerProviderItems("live")
                    .observe(helper.lifecycleOwner, LiveBroadcastActivityHelperItemsObserver(helper, 7))
                helper.mRewardsMenuViewModel.iconPath
                    .observe(helper.lifecycleOwner, LiveBroadcastActivityHelperRewardsObserver(helper, 1))
                helper.mRewardsMenuViewModel.iconOfferAmount
                    .observe(helper.lifecycleOwner, LiveBroadcastActivityHelperRewardsObserver(helper, 2))
                helper.mRewardsMenuViewModel.tooltipData
                    .observe(helper.lifecycleOwner, LiveBroadcastActivityHelperRewardsObserver(helper, 3))
            }
            4 -> {
                val supportFragmentManager = helper.supportFragmentManager
                val resources = helper.mActivity.resources
                // The value goes to the dialog helper without a type check.
                FollowerBlastHelper.showFollowerBlastDialog(value.uncheckedCast(), supportFragmentManager, resources)
            }
            5 -> {
                val e = value as Throwable?
                val supportFragmentManager = helper.supportFragmentManager
                // The dialog is shown only for a non-null error and only while no fragment holds
                // that tag, so repeated errors leave a single dialog on screen.
                if (e != null && supportFragmentManager.findFragmentByTag("FollowerBlastDialogFragment") == null) {
                    FollowerBlastDialogFragment().show(supportFragmentManager, "FollowerBlastDialogFragment")
                }
            }
            // The value is passed on as is, null included.
            6 -> LiveBroadcastActivityHelper.startDeeplinkAction(helper, value as Int?)
            7 -> {
                val pair = value as Pair<*, *>
                val source = TagsSource.VIDEO
                val intValue = pair.second as Int
                // The pair's second element is the Int argument; its first element is passed
                // unchecked.
                TagsSelectionFragment.newInstance(source, intValue, pair.first.uncheckedCast())
                    .show(helper.supportFragmentManager, "TagsSelectionFragment")
            }
            8 -> helper.role = value as ClientRole
            9 -> {
                // The flag is stored before the tooltip handler runs.
                helper.mShowLegacyRewardedVideoTooltip = value as Boolean
                helper.doOnShowLegacyRewardVideoTooltip()
            }
            10 -> {
                // A null role counts as not broadcasting.
                val role = value as ClientRole?
                helper.mViewerButtonsContainer.updateIsBroadcasting(role == ClientRole.Broadcaster)
            }
            11 -> {
                val booleanValue = value as Boolean
                // Muting applies only while the service is bound, the user is the broadcaster and
                // the end-stream fragment is absent. Otherwise the emission is dropped and the
                // menu item is left unchanged.
                if (helper.mService != null && helper.mIsBroadcaster &&
                    helper.supportFragmentManager.findFragmentByTag("BroadcastEndStreamerFragment") == null
                ) {
                    helper.mStreamerMenuView.setMuteMenuItemChecked(booleanValue)
                    helper.mService!!.mStreamer.muteLocalAudioStream(booleanValue)
                }
            }
            12 -> {
                // The menu check state and the animations' gift-audio flag are set from the same
                // value so they stay in step.
                val booleanValue = value as Boolean
                helper.mStreamerMenuView.setGiftAudioItemChecked(booleanValue)
                helper.mAnimationsViewModel.streamerGiftAudioEnabled = booleanValue
            }
            13 -> {
                val booleanValue = value as Boolean
                // Viewers ignore this stream; only the broadcaster's heart view follows it.
                if (helper.mIsBroadcaster) {
                    helper.mHeartView.setVisible(booleanValue)
                }
            }
            14 -> {
                // The value is ignored: any emission toasts the load error and finishes the
                // screen.
                Toaster.toast(helper.mActivity, R.string.sns_broadcast_load_error)
                helper.finish()
            }
            15 -> helper.doOnBroadcastUpdate(value as SnsVideo)
            16 -> {
                val icon = value as SnsHeartIcon
                val sender = icon.sender
                if (sender != null) {
                    // The sender and other icons load independently, each with its own callback id
                    // (11 and 12). A null URL skips that load.
                    helper.mImageLoader.getBitmapAsync(sender, LiveBroadcastActivityHelperBitmapCallback(helper, 11))
                }
                val other = icon.other
                if (other != null) {
                    helper.mImageLoader.getBitmapAsync(other, LiveBroadcastActivityHelperBitmapCallback(helper, 12))
                }
            }
            17 -> {
                // A null warning shows nothing.
                val warning = value as SnsUserWarning?
                if (warning != null) {
                    // The acknowledge data copies the warning's id, type, source and reference id,
                    // so the dialog result identifies which warning was accepted.
                    val data = UserWarningAcknowledgeData(
                        warning.warningId,
                        warning.type,
                        warning.source,
                        warning.referenceId,
                    )
                    val builder: SimpleDialogFragment.Builder = UserWarningDialogFragment.Builder()
                    builder.setTitle(warning.title)
                    builder.setMessage(warning.body)
                    val mConfig = builder.mConfig
                    mConfig.positiveStringId = R.string.sns_accept_btn
                    mConfig.negativeStringId = R.string.sns_learn_more_btn
                    // Because the dialog is not cancelable, the user has to pick one of the two
                    // buttons.
                    mConfig.cancelable = false
                    // The acknowledge data travels in the dialog's result intent under
                    // "user_warning_acknowledge" and is returned with the sns_request_user_warning
                    // request id.
                    builder.show(helper.supportFragmentManager, "dialog_user_warning", R.id.sns_request_user_warning)
                        .resultIntent
                        .putExtra("user_warning_acknowledge", data)
                }
            }
            18 -> {
                // A null from contentIfNotHandled skips the branch, so nothing opens.
                val details = (value as LiveDataEvent<*>).contentIfNotHandled as SnsUserDetails?
                if (details != null) {
                    val broadcast = helper.broadcast
                    val userDetails = broadcast?.userDetails
                    // This yields true only when the broadcast has user details equal to the
                    // tapped user's; with no broadcast it is false. For example, a viewer tapping
                    // the host's own name gets true.
                    val isBroadcaster = userDetails != null && userDetails == details
                    SnsUtils.getVideoObjectId(helper.broadcast)
                    // The app's profile screen and the mini profile are both opened, and the mini
                    // profile is keyed by tmgUserId.
                    helper.mAppSpecifics.openProfile(helper.mActivity, details)
                    helper.showMiniProfile(details.tmgUserId, null, null, isBroadcaster)
                }
            }
            19 -> {
                val details = (value as LiveDataEvent<*>).contentIfNotHandled as SnsUserDetails?
                if (details != null) {
                    val broadcast = helper.broadcast
                    val userDetails = broadcast?.userDetails
                    val isBroadcaster = userDetails != null && userDetails == details
                    // Unlike branch 18, the mini profile here is keyed by the user's objectId and
                    // the app profile is not opened.
                    helper.showMiniProfile(details.user.objectId, null, null, isBroadcaster)
                }
            }
            20 -> helper.showBroadcasterReportedDialog(value as Boolean)
            21 -> {
                val data = value as ReportBroadcastData
                val broadcast = helper.broadcast
                val broadcasterDetails = broadcast?.userDetails
                // The dialog needs a broadcast with broadcaster details. The ids it shows, though,
                // come from the report data rather than from that broadcast.
                if (broadcast != null && broadcasterDetails != null) {
                    val supportFragmentManager = helper.supportFragmentManager
                    val broadcastId = data.broadcastId
                    val userParseId = data.userParseId
                    val currentBroadcasterSourceType = helper.currentBroadcasterSourceType
                    ReportStreamReasonsFragment.showDialog(
                        supportFragmentManager,
                        broadcastId,
                        userParseId,
                        currentBroadcasterSourceType,
                    )
                }
            }
            22 -> {
                val settings = (value as LiveDataEvent<*>).contentIfNotHandled as SnsVipBadgeSettings?
                if (settings != null) {
                    val navigator = helper.vipSettingsNavigator
                    if (navigator != null) {
                        val appVersion = helper.mAppSpecifics.appDefinition.appVersion
                        val appName = helper.mAppSpecifics.appDefinition.appName
                        // The non-null assertion throws if the broadcast is gone when the settings
                        // arrive.
                        val objectId = helper.broadcast!!.objectId
                        // The VIP settings are shown only when a navigator is set; extra arguments
                        // are passed as an empty Bundle.
                        val params = VipSettingsParams(objectId, settings, appVersion, appName, Bundle.EMPTY)
                        navigator.navigateToVipSettingsDialog(helper.mActivity, helper.supportFragmentManager, params)
                    }
                }
            }
            23 -> {
                val longValue = value as Long
                val appName = helper.mAppSpecifics.appDefinition.appName
                val resources = helper.mActivity.resources
                // The app name and the formatted cooldown duration fill the message's placeholders
                // in that order.
                val formatArgs = arrayOf<Any?>(
                    appName,
                    ContentGuidelinesFragment.getCooldownDurationString(resources, longValue),
                )
                val builder = ModalBuilder(helper.mActivity)
                builder.title = helper.mActivity.getString(R.string.sns_guidelines_cooldown_dialog_title)
                builder.message = helper.mActivity.getString(R.string.sns_guidelines_cooldown_dialog_message, *formatArgs)
                builder.positiveBtn = helper.mActivity.getString(R.string.sns_guidelines_cooldown_dialog_guidlines_btn)
                builder.negativeBtn = helper.mActivity.getString(sns.common.ui.R.string.sns_btn_close)
                // No tag is given; the result comes back under the sns_request_stream_cooldown
                // request id.
                builder.build().show(helper.supportFragmentManager, null, R.id.sns_request_stream_cooldown)
            }
            24 -> {
                val permissions = value as SnsBroadcastPermissions
                val termsOfServicesUrl = permissions.termsOfServicesUrl
                val guidelinesUrl = permissions.guidelinesUrl
                val fragment = ContentGuidelinesFragment.newInstance(guidelinesUrl, termsOfServicesUrl)
                // The request code encodes the broadcast mode: NextDate and NextGuest get their
                // own codes and every other mode gets the generic one. This lets the result
                // handler tell which flow asked for the guidelines.
                val requestCode = when (helper.currentBroadcastMode) {
                    is BroadcastMode.NextDate -> R.id.sns_request_content_guidelines_next_date
                    is BroadcastMode.NextGuest -> R.id.sns_request_content_guidelines_next_guest
                    else -> R.id.sns_request_content_guidelines
                }
                // A null target still carries the request code.
                fragment.setTargetFragment(null, requestCode)
                fragment.show(helper.supportFragmentManager, "ContentGuidelinesFragment")
            }
            // Errors from the stream go to the helper's shared error handler.
            25 -> LiveBroadcastActivityHelper.onObserverError(helper, value as Throwable)
            26 -> {
                val booleanValue = value as Boolean
                val mService = helper.mService
                if (mService != null) {
                    val mStreamer = mService.mStreamer
                    // Here true maps to 2 and false to 0. It is passed together with the fixed
                    // first argument 1, and nothing happens when the engine is null.
                    val renderMode = if (!booleanValue) 0 else 2
                    mStreamer.mEngine?.setLocalRenderMode(1, renderMode)
                }
            }
            27 -> {
                val tier = value as SnsBadgeTier
                val navigator = helper.vipNotificationNavigator
                // With no navigator set, the tier is ignored.
                if (navigator != null) {
                    val appDefinition = helper.mAppSpecifics.appDefinition
                    val params = VipNotificationParams(tier, appDefinition, Bundle.EMPTY)
                    navigator.navigateToVipNotificationDialog(helper.mActivity, helper.supportFragmentManager, params)
                }
            }
            28 -> {
                val visible = value as Boolean
                // The spotlight rank and the like count are never visible together: true shows the
                // rank and hides the count, false does the reverse.
                Views.setVisible(visible, helper.mSpotlightRank)
                Views.setVisible(!visible, helper.mLikeCountView)
            }
            else -> {
                // The value is ignored; the queued spotlight score increases are cleared and the
                // score view is reset.
                helper.mSpotlightsViewModel.scoreIncreasedQueue.clear()
                helper.mSpotlightScoreIncreasedView.reset()
            }
        }
    }
}
