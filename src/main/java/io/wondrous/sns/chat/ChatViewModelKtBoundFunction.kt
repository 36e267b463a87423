/*
 * Adapts a single captured object into a one-argument callback whose behaviour is selected by an
 * integer code. Each call to invoke casts the captured object, and usually the argument too, to
 * the types the chosen branch expects. The branch then either builds a value or a reactive stream
 * from them, or performs a side effect and returns Unit. Codes 0 to 28 each have their own branch,
 * and any other code falls through to the final mystery-box branch. The caller must pair each code
 * with a captured object and an argument of the matching types, or the casts throw.
 */
package io.wondrous.sns.chat

import androidx.lifecycle.toLiveData
import android.animation.ObjectAnimator
import android.os.Bundle


import com.meetme.utils.rxjava.toResult

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.parse.ParseVideoApiBoundFunction
import io.wondrous.sns.battles.BattlesViewModelBoundFunction
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusArgs
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusOverlayPreference
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusScreenData
import io.wondrous.sns.broadcast.settingsMenu.BroadcastGiftAudioPreference
import io.wondrous.sns.broadcast.settingsMenu.StreamerEffectsMenuUseCase
import io.wondrous.sns.broadcast.settingsMenu.StreamerSettingsMenuUseCase
import io.wondrous.sns.broadcast.unsupported.BroadcastUnsupportedViewModel
import io.wondrous.sns.broadcast.video.RxVideoEventsMapper
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.ChallengesViewModel
import io.wondrous.sns.challenges.main.ChallengesViewModelCompareBy1
import io.wondrous.sns.challenges.main.ChallengesViewModelThenByDescending1
import io.wondrous.sns.challenges.main.ChallengesViewModelThenByDescending2
import io.wondrous.sns.challenges.main.ChallengesViewModelThenByDescending3
import io.wondrous.sns.challenges.main.data.DisplayMode
import io.wondrous.sns.challenges.realtime.toast.ChallengesBaseToastFragment
import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastViewModel
import io.wondrous.sns.challenges.realtime.toast.progress.ChallengesProgressChangedViewModel
import io.wondrous.sns.challenges.realtime.toast.progress.data.ChallengeInfo
import io.wondrous.sns.challenges.realtime.toast.progress.data.ProgressChangedData
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.challenges.usecase.ChallengesStreamStartCountUseCase
import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase
import io.wondrous.sns.chat.shoutouts.ShoutoutsViewModel
import io.wondrous.sns.claimcode.ClaimCodeFragment
import io.wondrous.sns.claimcode.ClaimCodeSuccessDialog
import io.wondrous.sns.claimcode.ClaimCodeSuccessViewModel
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.ConsumablesLevelProgressBarType
import io.wondrous.sns.consumables.ConsumablesUseArgs
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.consumables.battleskip.ConsumablesPurchaseBattleSkipFragment
import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs
import io.wondrous.sns.consumables.purchase.PurchaseConsumablesArgs
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.MagicMenuConfig
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.claimcode.ClaimCodeInfo
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.LevelsGiftsViewModel
import io.wondrous.sns.economy.PurchasableMenuTab
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressDialogFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment
import io.wondrous.sns.streamer.settings.StreamerSettingsArgs

import sns.live.subs.data.SubscriptionsRepository

/**
 * Shared callback that runs one of several actions, chosen by [classId], on the [captured] value.
 */
class ChatViewModelKtBoundFunction(
    @JvmField val captured: Any?,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    /**
     * Dispatches on classId and returns the branch result as Any?. Side-effect branches return
     * Unit so that every path still yields a value. The argument is ignored by the branches that
     * only read or act on the captured object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val target = captured
        // The when has no guard against an unexpected classId. Codes above 28 or below 0 reach the
        // else branch and are then cast as a mystery box and an inventory.
        return when (classId) {
            0 -> {
                // The captured repository is queried with the argument as a streamer id. Each
                // emitted settings value is then transformed by another bound function object.
                val repository = target as SubscriptionsRepository
                val streamerId = value as String
                val observable = repository.settings(streamerId)
                ObservableMap(observable, ChatViewModelKtRxFunction(ChatViewModelKtSettingsFunction(8), 27))
            }
            1 -> {
                val args = target as NewGifterBonusArgs
                // Builds a single-item Observable. The name and large picture come from the
                // emitted profile, and the diamond amount and overlay flag come from the captured
                // arguments.
                val profile = value as Profile
                Observable.just(
                    NewGifterBonusScreenData(
                        profile.firstName,
                        profile.profilePicLarge,
                        args.diamondsAmount,
                        args.isFullOverlay
                    )
                )
            }
            2 -> {
                val preference = target as NewGifterBonusOverlayPreference
                val userId = value as String
                // The stored map is cast to a mutable map, updated in place and written back as a
                // whole by set. For example, a missing user id gets count 1, and an existing count
                // of 2 becomes 3.
                val counts = preference.get() as MutableMap<String, Int>
                val count = counts[userId]
                if (count == null) {
                    counts[userId] = 1
                } else {
                    counts[userId] = count + 1
                }
                preference.set(counts)
                Unit
            }
            3 -> {
                // Ignores the argument and returns the captured screen data unchanged.
                target as NewGifterBonusScreenData
            }
            4 -> {
                val streamerEffectsMenuUseCase = target as StreamerEffectsMenuUseCase
                val config = value as MagicMenuConfig
                val order: Iterable<String> = config.order
                // Keeps the order given by the config. Only the touchUp entry reads its selected
                // flag from the stored preference, while masks, backgrounds and gestures are
                // always marked true.
                order.map { name ->
                    when (name) {
                        "touchUp" -> StreamerSettingsArgs(
                            "touchUp",
                            streamerEffectsMenuUseCase.streamerTouchUpSelectedPreference.get()
                        )
                        "masks" -> StreamerSettingsArgs("masks", true)
                        "backgrounds" -> StreamerSettingsArgs("backgrounds", true)
                        "gestures" -> StreamerSettingsArgs("gestures", true)
                        else -> StreamerSettingsArgs("", false)
                    }
                }
            }
            5 -> {
                // Stores the boolean argument directly as the gift-audio setting.
                val preference = target as BroadcastGiftAudioPreference
                val enabled = value as Boolean
                preference.set(enabled)
                Unit
            }
            6 -> {
                (target as StreamerSettingsMenuUseCase).settingsRepository.toggleHeartsEnabled()
            }
            7 -> {
                val model = target as BroadcastUnsupportedViewModel
                val details = value as SnsUserDetails
                // The config stream is mapped using the user details. Any error becomes a single
                // false before completion, so the resulting values are booleans. The work is
                // subscribed on the io scheduler and observed on the main thread before being
                // converted to LiveData through the Flowable form, with buffered backpressure.
                val crossNetworkCompatibilityConfig = model.mConfigRepository.crossNetworkCompatibilityConfig
                (ObservableMap(crossNetworkCompatibilityConfig, RxVideoEventsMapper(details, 25))
                        .onErrorReturnItem(false)
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())).toLiveData()
            }
            8 -> {
                (target as ChallengesBottomSheetDialogFragment).dismiss()
                Unit
            }
            9 -> {
                val challengesViewModel = target as ChallengesViewModel
                val mode = value as DisplayMode
                // The mode must be non-null because of the cast. Every mode other than OTHER_USER
                // selects the current user's challenges.
                if (mode == DisplayMode.OTHER_USER) {
                    challengesViewModel.otherUserChallenges
                } else {
                    challengesViewModel.currentUserChallenges
                }
            }
            10 -> {
                val challengesGetUseCase = target as ChallengesGetUseCase
                val userId = value as String
                // Fetches the given user's challenges and subscribes on the io scheduler, so the
                // caller does not block.
                challengesGetUseCase.challengesRepository.getUserChallenges(userId).subscribeOn(Schedulers.io())
            }
            11 -> {
                val group = target as ChallengeGroup
                // The comparators are chained so that later ones break ties left by earlier ones,
                // and the group is handed to the last of them. sortedWith returns a new
                // stable-sorted list and leaves the input list untouched.
                val challenges = value as List<Challenge>
                val compareBy = ChallengesViewModelCompareBy1<Challenge>()
                val thenByDescending1 = ChallengesViewModelThenByDescending1(compareBy)
                val thenByDescending2 = ChallengesViewModelThenByDescending2(thenByDescending1)
                challenges.sortedWith(ChallengesViewModelThenByDescending3(thenByDescending2, group))
            }
            12 -> {
                (target as ObjectAnimator).start()
                Unit
            }
            13 -> {
                val fragment = target as ChallengesBaseToastFragment
                // If the fragment has no slide-in animation, nothing happens.
                fragment.slideInAnim?.start()
                Unit
            }
            14 -> {
                (target as ChallengeCompletedToastViewModel).challenge
            }
            15 -> {
                val data = target as ProgressChangedData
                val challenge = value as Challenge
                // Pairs the emitted challenge with the previous and current amounts held by the
                // captured progress data.
                ChallengeInfo(challenge, data.previousAmount, data.currentAmount)
            }
            16 -> {
                (target as ChallengesProgressChangedViewModel).challengeInfo
            }
            17 -> {
                val preference = (target as ChallengesStreamStartCountUseCase).challengesStreamStartCountPreference
                // Increments the stored stream-start count by one, for example from 4 to 5.
                preference.set(preference.get() + 1)
                Unit
            }
            18 -> {
                val challengesUserUseCase = target as ChallengesUserUseCase
                val userId = value as String
                val profile: Flowable<Profile> = challengesUserUseCase.profileRepository.getProfile(userId)
                // The profile Flowable is mapped and subscribed on the io scheduler. It is then
                // wrapped as an Observable so that callers receive the same stream type as other
                // branches.
                ObservableFromPublisher(
                    profile.map(ChatViewModelRxFunction(ChatViewModelKtProfileFunction(13), 21))
                        .subscribeOn(Schedulers.io())
                )
            }
            19 -> {
                val shoutoutsViewModel = target as ShoutoutsViewModel
                val message = value as String
                // Sends the message to the captured broadcast id. The Single's result is mapped
                // with a function that also holds the message, then passed through toResult.
                val single = shoutoutsViewModel.shoutoutsRepository.sendShoutout(message, shoutoutsViewModel.broadcastId)
                SingleMap(single, GiftMessageUseCaseRxFunction(ParseVideoApiBoundFunction(message, 21), 3)).toResult()
            }
            20 -> {
                val fragment = target as ClaimCodeFragment
                val info = value as ClaimCodeInfo
                val awards = info.awards
                // A missing balances object marks the code as already redeemed. The awards are
                // copied into an ArrayList because putParcelableArrayList takes that type, and the
                // dialog is shown through the fragment's manager with no tag.
                val alreadyRedeemed = info.balances == null
                val claimCodeSuccessDialog = ClaimCodeSuccessDialog()
                val bundle = Bundle()
                bundle.putParcelableArrayList("arg_reward", ArrayList(awards))
                bundle.putBoolean("arg_already_redeemed", alreadyRedeemed)
                claimCodeSuccessDialog.arguments = bundle
                claimCodeSuccessDialog.show(fragment.requireFragmentManager(), null)
                Unit
            }
            21 -> {
                (target as ClaimCodeSuccessViewModel).shouldOpenLive
            }
            22 -> {
                val fragment = target as ConsumablesDialogFragment
                val event = value as LiveDataEvent<*>
                // A null or NONE content matches the else branch and shows nothing.
                val contentIfNotHandled = event.contentIfNotHandled as LevelsGiftsViewModel.LevelProgressType?
                when (contentIfNotHandled) {
                    LevelsGiftsViewModel.LevelProgressType.STREAMER -> {
                        val childFragmentManager = fragment.childFragmentManager
                        val dialogTag = LevelStreamerProgressDialogFragment.dialogTag
                        // Checking the tag first keeps a second streamer-progress dialog from
                        // being added while one is already present.
                        if (childFragmentManager.findFragmentByTag(dialogTag) == null) {
                            LevelStreamerProgressDialogFragment().show(fragment.childFragmentManager, dialogTag)
                        }
                    }
                    LevelsGiftsViewModel.LevelProgressType.VIEWER -> {
                        // The viewer dialog is shown through its own helper rather than through a
                        // tag check here.
                        LevelViewerProgressDialogFragment.showDialog(fragment)
                    }
                    else -> {
                    }
                }
                Unit
            }
            23 -> {
                val consumablesUseArgs = target as ConsumablesUseArgs
                // Copies the use-case arguments into purchase arguments, fixing the entry point as
                // UPSELL.
                PurchaseConsumablesArgs(
                    consumablesUseArgs.isBroadcaster,
                    consumablesUseArgs.themeStyleId,
                    consumablesUseArgs.trackingMenuSource,
                    ConsumablesInAppEntryPoint.UPSELL,
                    consumablesUseArgs.sessionId
                )
            }
            24 -> {
                val consumablesUseViewModel = target as ConsumablesUseViewModel
                // The catalog list is captured together with an index in another bound function.
                // That function maps each emitted consumable sku.
                val catalog = value as List<*>
                val consumableSku = consumablesUseViewModel.consumableSku
                ObservableMap(consumableSku, GiftMessageUseCaseRxFunction(BattlesViewModelBoundFunction(catalog, 9), 19))
            }
            25 -> {
                val tab = target as PurchasableMenuTab
                val config = value as ConsumablesConfig
                // Looks up the categories configured for the captured tab's id.
                config.categoriesFor(tab.tabId)
            }
            26 -> {
                val type = target as ConsumablesLevelProgressBarType
                val config = value as ConsumablesConfig
                // A bar type is chosen only when its config flag is on and the captured type
                // matches. For example, a VIEWER type with only spProgressBarEnabled set yields
                // NONE.
                if (config.spProgressBarEnabled && type == ConsumablesLevelProgressBarType.STREAMER) {
                    LevelsGiftsViewModel.LevelProgressType.STREAMER
                } else if (config.xpProgressBarEnabled && type == ConsumablesLevelProgressBarType.VIEWER) {
                    LevelsGiftsViewModel.LevelProgressType.VIEWER
                } else {
                    LevelsGiftsViewModel.LevelProgressType.NONE
                }
            }
            27 -> {
                (target as ConsumablesBattleSkipArgs).battleId != null
            }
            28 -> {
                (target as ConsumablesPurchaseBattleSkipFragment).dismiss()
                Unit
            }
            else -> {
                val box = target as ConsumablesMysteryBox
                val inventory = value as UserInventory
                val purchaseValue = box.purchaseValue
                // The quantity held in the box's purchase currency is divided by the purchase
                // amount as an integer, so the result is truncated. For example, 7 held at a price
                // of 3 gives 2, which is passed to copy.
                box.copy(inventory.getQuantity(purchaseValue.currencyCode) / purchaseValue.amount.toInt())
            }
        }
    }
}
