/*
 * Bundles many small zero-argument callbacks behind one function type. A caller builds an instance
 * with an integer selector and two captured values, and later calls invoke. invoke picks a branch
 * by the selector, casts the captured values to the types that branch expects and runs that
 * branch's action. Most branches forward to a view model, callback or UI state and return Unit.
 * Others return a Boolean, a computed value, a list of fragments or an RxJava Observable.
 * Instances share no state, and each selector must be paired with captured values of the types its
 * branch casts to.
 */
package com.rensavik.commons.ui.guys

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

import com.rensavik.commons.core.verification.alternative.AlternativeVerificationMethodsResponse
import com.rensavik.commons.models.discover.Hashtag
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.commons.ui.components.TagSelectState
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.chat.ui.chat_bottom_sheet.ChatBottomSheetState
import com.rensavik.feature.chat.ui.chat_bottom_sheet.MediaMessageOption
import com.rensavik.feature.chat.ui.chat_bottom_sheet.MediaMessageType
import com.rensavik.feature.chat.ui.input_bar.ChatInputBarState
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.purchases.domain.Purchasable
import com.rensavik.feature.settings.domain.BlockListSettings
import com.rensavik.feature.settings.domain.Settings
import com.rensavik.feature.settings.domain.VideoChatSettings
import com.rensavik.feature.settings.ui.SettingsHubActivity
import com.rensavik.feature.settings.ui.block_list.BlockListViewModel
import com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackViewModel
import com.rensavik.feature.settings.ui.private_gallery.PrivateGalleryViewModel
import com.rensavik.feature.settings.ui.video_chat.VideoChatViewModel
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.api.tmg.internal.UserAgentInterceptor
import io.wondrous.sns.api.tmg.realtime.RealtimeMessageMapperFactory
import io.wondrous.sns.battles.topfans.BattleTopFansArgs
import io.wondrous.sns.battles.topfans.BattleTopFansFragment
import io.wondrous.sns.battles.topfans.BattleTopFansPagerAdapter
import io.wondrous.sns.battles.topfans.TopFansTabsData
import io.wondrous.sns.blockedusers.AbsBlockedUsersViewModel
import io.wondrous.sns.blockedusers.BlockedUsersViewModel
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.ads.VideoAdsTimerUseCase
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel
import io.wondrous.sns.data.model.SnsBlockFilterType

import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException
import kotlin.ranges.IntRange

/**
 * Shared no-argument callback; [classId] selects which of the bundled actions runs
 * on the two captured values.
 */
class GuysListExternalSyntheticLambda7(
    @JvmField val classId: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?
) : () -> Any? {

    /**
     * Note the swapped order: the function is stored as captured0 and the option as captured1,
     * with selector 6. This matches the casts in branch 6.
     */
    constructor(option: MediaMessageOption, function: (MediaMessageOption) -> Unit) : this(6, function, option)

    /**
     * Every branch casts the captured values without checking them first. A selector paired with
     * values of the wrong types fails with ClassCastException.
     */
    override fun invoke(): Any? {
        // Holds the branch's result. Action branches set it to Unit, and computed branches leave
        // their own value here.
        var retval: Any? = null
        // Selectors 0 through 28 have their own branches. Any other value, including a negative
        // one, falls to the ad timer branch at the end.
        when(classId) {
            // Forwards the captured search result to the captured callback.
            0->{ val f = captured0 as (MicroMemberSearchResult) -> Unit
                val p1 = captured1 as MicroMemberSearchResult
                val roundedSize = thumbnailSize 
                f(p1)
                retval = Unit }
            1->{ val p0 = captured0 as String
                val p1 = captured1 as MutableState<TextFieldValue>  
                // True when the field's current text differs from the captured string. For
                // example, captured abc with field text abd gives true.
                retval = (p1.value.text != p0) }
            2->{ val f = captured0 as (from: String, to: String) -> Unit
                val item = captured1 as AlternativeVerificationMethodsResponse  
                // Only the first alternative is used. An empty list makes first() throw
                // NoSuchElementException. A null from or to makes the !! below throw
                // NullPointerException before the callback runs.
                val from = item.alternatives.first().from
                val to = item.alternatives.first().to
                f(from!!, to!!)
                retval = Unit }
            3->{ val p0 = captured0 as IntRange
                val p1 = captured1 as LazyListState  
                val firstVisibleItemIndex = p1.firstVisibleItemIndex
                // A negative index is clamped to 0 and then used as a position inside the range.
                // For 10..20 and index 3 the result is 13. An index past the range's last element
                // makes elementAt throw IndexOutOfBoundsException.
                val offset = if ((firstVisibleItemIndex >= 0)) firstVisibleItemIndex else 0
                retval = p0.elementAt(offset) }
            // When no listener is set, nothing happens. Otherwise the listener receives the second
            // captured value as the action.
            4->{ val listener = (captured0 as HornetMenu.Builder).listener 
                listener?.onAction(captured1)
                retval = Unit }
            5->{ val f = captured0 as (MediaMessageOption) -> Unit
                val p0 = captured1 as ChatBottomSheetState  
                // The callback is told about the delete-recent option before the selection is
                // cleared. Any read of the selection made inside the callback still sees the old
                // items.
                f(MediaMessageOption.Enabled(MediaMessageType.DELETE_RECENT))
                p0._selectedMedia.clear()
                retval = Unit }
            // Restricted options are dropped silently, while Enabled and Limited options reach the
            // callback.
            6->{ val p0 = captured1 as MediaMessageOption
                val f = captured0 as (MediaMessageOption) -> Unit  
                when (p0) {
                                is MediaMessageOption.Restricted -> {
                                }
                                is MediaMessageOption.Enabled,
                                is MediaMessageOption.Limited -> f(p0)
                                else -> throw NoWhenBranchMatchedException()
                            }
                retval = Unit }
            7->{ val contacts = captured0 as List<Nothing>
                val tagFilterOptions = captured1 as ArrayList<Nothing>  
                // The middle argument is always an empty list. The captured contacts and tag
                // filter options fill the first and third arguments.
                retval = ChatBottomSheetState(
                            contacts,
                            emptyList(),
                            tagFilterOptions,
                        ) }
            8->{ val p0 = captured0 as ChatInputBarState
                val p1 = captured1 as FocusManager  
                // Focus is cleared only when the input bar reports itself focused.
                if (p0.isFocused) {
                            p1.clearFocus()
                        }
                retval = Unit }
            9->{ val f = captured0 as FocusManager
                val p1 = captured1 as MutableState<Boolean>  
                // Clears focus first, then resets the captured flag to false.
                f.clearFocus()
                p1.value = false
                retval = Unit }
            10->{ val model = captured0 as DiscoverSearchCard
                val p1 = captured1 as DiscoverViewModel  
                // Without a deeplink the result is false. Otherwise it is whatever
                // readyToHandleDeeplink returns for that deeplink.
                retval = model.deeplink?.let { p1.readyToHandleDeeplink(it) } ?: false }
            11->{ val p0 = captured0 as MutableState<Boolean>
                val p1 = captured1 as MutableState<String>  
                // Sets the flag to true and empties the text state in the same call.
                p0.value = true
                p1.value = ""
                retval = Unit }
            12->{ val p0 = captured0 as DiscoverViewModel
                val p1 = captured1 as () -> Unit  
                // The extra callback runs only after clearSearch has returned.
                p0.clearSearch()
                p1()
                retval = Unit }
            13->{ val p0 = captured0 as DiscoverViewModel
                val p1 = captured1 as Hashtag
                p0.onHashtagTapped(p1)
                retval = Unit }
            14->{ val f = captured0 as (TagSelectState) -> Unit
                val p1 = captured1 as TagSelectState  
                f(p1)
                retval = Unit }
            15->{ val plan = captured0 as Purchasable
                val p1 = captured1 as MutableState<String?>  
                val planId = plan.id
                // Only the plan's id is stored in the selection state, not the plan itself.
                p1.value = planId
                retval = Unit }
            16->{ val activity = captured0 as SettingsHubActivity
                val action = captured1 as Settings  
                // Passes the settings action to the activity's view model.
                activity.viewModel.onAction(action)
                retval = Unit }
            17->{ val p0 = captured0 as BlockListViewModel
                val p1 = captured1 as MicroMemberSearchResult  
                // Wraps the result in a confirm-unblock action instead of unblocking directly.
                p0.onAction(BlockListSettings.ConfirmUnblock(p1))
                retval = Unit }
            18->{ val p0 = captured0 as () -> Unit
                val viewModel = captured1 as PreDeleteFeedbackViewModel  
                // The captured callback runs before the cancel action is sent to the view model.
                p0()
                viewModel.send(PreDeleteFeedbackViewModel.Action.CancelPressed)
                retval = Unit }
            19->{ val viewModel = captured0 as PreDeleteFeedbackViewModel
                val it = captured1 as Pair<Int, Any?>  
                // Only the pair's first element, an Int, is sent as the reason to toggle. The
                // second element is ignored.
                viewModel.send(PreDeleteFeedbackViewModel.Action.ToggleReason(it.first))
                retval = Unit }
            20->{ val p0 = captured0 as PrivateGalleryViewModel
                val p1 = captured1 as MicroMemberSearchResult  
                // Reuses the block list's ConfirmUnblock action type for the gallery view model.
                p0.onAction(BlockListSettings.ConfirmUnblock(p1))
                retval = Unit }
            21->{ val p0 = captured0 as VideoChatViewModel
                val p1 = captured1 as MicroMemberSearchResult  
                // Uses the video chat's own ConfirmUnblock action type.
                p0.onAction(VideoChatSettings.ConfirmUnblock(p1))
                retval = Unit }
            22->{ val interceptor = captured0 as UserAgentInterceptor
                val p1 = captured1 as String  
                // The captured string is passed to the interceptor, and the built user agent is
                // returned.
                retval = interceptor.buildUserAgent(p1) }
            23->{ val factory = captured0 as RealtimeMessageMapperFactory
                val p1 = captured1 as String  
                retval = factory.messageMapper(p1) }
            24->{ val it = captured0 as TopFansTabsData
                val battlePagerAdapter = captured1 as BattleTopFansPagerAdapter  
                // Both fragments share this battle id. The left fragment gets the left battler's
                // broadcast id and colours, and the right fragment gets the right battler's. The
                // returned list is ordered left then right.
                val battleId = it.battleId
                val leftArgs = BattleTopFansArgs(battleId, it.leftBattlerData.broadcastId,
                            battlePagerAdapter.leftBattlerColors)
                val leftFragment = BattleTopFansFragment()
                leftFragment.arguments = leftArgs.toParcelableDataArgs()
                val rightArgs = BattleTopFansArgs(battleId, it.rightBattlerData.broadcastId,
                            battlePagerAdapter.rightBattlerColors)
                val rightFragment = BattleTopFansFragment()
                rightFragment.arguments = rightArgs.toParcelableDataArgs()
                retval = listOf(leftFragment, rightFragment) }
            25->{ val vm = captured0 as AbsBlockedUsersViewModel
                val users = captured1 as ArrayList<Nothing>  
                // The last failed request is cleared before the new unblock starts.
                vm.lastFailedRequest = null
                vm.unblockUsers(users)
                retval = Unit }
            26->{ val p0 = captured0 as BlockedUsersViewModel
                val p1 = captured1 as SnsBlockFilterType  
                // As in the previous branch, the failure marker is reset before unblocking by
                // filter type.
                p0.lastFailedRequest = null
                p0.unblockUsers(p1)
                retval = Unit }
            27->{ val p0 = captured0 as BroadcastViewModel
                val p1 = captured1 as BroadcastViewModel.TooltipPromptTrigger  
                // Maps the streamer profile stream through getShowTooltipPrompt, using each
                // profile's isPowerUp flag and the captured trigger.
                retval = p0.currentStreamerProfile.switchIfDefinedOrElseEmpty { profile ->
                            p0.getShowTooltipPrompt(profile.isPowerUp, p1)
                        } }
            28->{ val p0 = captured0 as BroadcastViewModel
                val p1 = captured1 as String  
                val prefs = p0.subscriberHdStreamPreference 
                // switchMap drops the previous shouldShowHdStream subscription whenever a new user
                // id arrives. The result therefore follows the latest user together with the
                // captured string.
                retval = prefs.currentUserId.switchMap { id ->
                            prefs.shouldShowHdStream(id, p1)
                        } }
            else -> {
                // Selector values not matched above land here.
                val p0 = captured0 as VideoAdsTimerUseCase
                val p1 = captured1 as VideoAdsViewModel  
                // combineLatest emits only after both sources have emitted, then again on every
                // change of either. The combined value is true only when the user is eligible and
                // the ad state allows ads. Each value is delayed by 50 milliseconds before the
                // switch below.
                retval = Observable.combineLatest(
                                p1.isEligibleForAdRoll,
                                p1.adState,
                                BiFunction { isEligible, adState ->
                                    isEligible && adState.canShowAds()
                                }
                            )
                            .delay(50, TimeUnit.MILLISECONDS)
                            .switchMap { startTimer ->
                                when {
                                    // A true value switches to the countdown of seconds until the
                                    // next ad, and a false value switches to noAdsTimer. switchMap
                                    // cancels the previous timer each time. The final map turns
                                    // each count into true once it reaches zero or below, so 2, 1,
                                    // 0 gives false, false, true. takeUntil ends the stream when
                                    // unsubscribedFromBroadcast emits.
                                    startTimer -> p0.secondsUntilNextAd
                                    else -> p0.noAdsTimer()
                                }
                            }
                            .takeUntil(p1.unsubscribedFromBroadcast)
                            .map { secondsLeft ->
                                secondsLeft <= 0
                            } }
        }
        return retval
    }
}
