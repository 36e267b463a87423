/*
 * Supplies two-argument functions that each reduce a pair of values to a single result, such as a
 * combined pair, a flag or an argument object for a screen. One class covers every case, and the
 * classId fixed at construction picks the case on each call. Both arguments arrive untyped and are
 * cast to what the chosen case expects, so a mismatched argument makes the cast throw. The last
 * cases hand both cast arguments to static members of the contest, metadata and subscription
 * repositories.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.api.tmg.metadata.response.StreamerProfileResponse
import io.wondrous.sns.api.tmg.metadata.response.TmgBroadcastMetadataResponse
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingStep
import io.wondrous.sns.consumables.mysterybox.MysteryBoxWinArgs
import io.wondrous.sns.consumables.usespotlight.data.UseSpotlightArgs
import io.wondrous.sns.data.TmgContestsRepository
import io.wondrous.sns.data.TmgMetadataRepository
import io.wondrous.sns.data.TmgSubscriptionsRepository
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.ContestsConfig
import io.wondrous.sns.data.config.NewViewerJoinMessageText
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.economy.TmgGiftUrl
import io.wondrous.sns.data.messages.TmgUserContestChangedMessage
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.gifts.ProductAward
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateArgs
import io.wondrous.sns.economy.SnsCurrencyDialogInfo

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function2

import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.SubscriberSettings
import sns.option.Option

/**
 * classId is read on every invoke and never changes, so each instance always runs the same case.
 */
class ChatViewModelKtExternalSyntheticLambda47(val classId: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(obj1: Any?, obj2: Any?): Any? {
    // Any classId outside 0 to 28, including a negative one, falls to the final branch.
    return when (classId) {
      0 -> {
        val message = obj1 as ChatViewModelKt.ViewerJoinMessage
        val text = obj2 as NewViewerJoinMessageText
        // Keeps the join message together with its configured text so that later steps get both
        // from one value.
        Pair(message, text)
      }
      // In these cases a Unit first argument only acts as a trigger, and the result depends on the
      // second argument alone.
      1 -> {
        obj1 as Unit
        val step = obj2 as ChallengesOnboardingStep
        step == ChallengesOnboardingStep.BROADCAST_MENU
      }
      // Cases 2 and 3 pass the onboarding step through unchanged once it is confirmed to be a
      // ChallengesOnboardingStep.
      2 -> {
        obj1 as Unit
        obj2 as ChallengesOnboardingStep
      }
      3 -> {
        obj1 as Unit
        obj2 as ChallengesOnboardingStep
      }
      4 -> {
        obj1 as Unit
        val step = obj2 as ChallengesOnboardingStep
        step == ChallengesOnboardingStep.CHALLENGE
      }
      // Case 5 gives the same result as case 4.
      5 -> {
        obj1 as Unit
        val step = obj2 as ChallengesOnboardingStep
        step == ChallengesOnboardingStep.CHALLENGE
      }
      6 -> {
        obj1 as Unit
        obj2 as Boolean
      }
      7 -> {
        obj1 as Unit
        val step = obj2 as ChallengesOnboardingStep
        step == ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED
      }
      // The first argument is never cast here, so any value, including null, is accepted.
      8 -> obj2 as Boolean
      9 -> {
        obj1 as Unit
        obj2 as Boolean
      }
      10 -> {
        obj1 as Unit
        obj2 as Boolean
      }
      11 -> {
        val currentUserId = obj1 as String
        val userId = obj2 as String
        // Kotlin string inequality compares content, so two equal ids held in different objects
        // still give false.
        currentUserId != userId
      }
      12 -> {
        val enabled = obj1 as Boolean
        val battle = obj2 as Option<*>
        // True only when the feature is enabled and no battle is present, for example enabled with
        // an empty Option.
        enabled && battle.isEmpty()
      }
      13 -> {
        val inputSize = obj1 as Int
        val minCharacterCount = obj2 as Int
        // The minimum is inclusive: a size of 5 against a minimum of 5 gives true, and 4 against 5
        // gives false.
        inputSize >= minCharacterCount
      }
      14 -> {
        obj1 as Unit
        obj2 as String
      }
      15 -> {
        val inventory = obj1 as UserInventory
        val config = obj2 as ConsumablesConfig
        // Only the assets base URL is kept from the config, paired with the whole inventory.
        Pair(inventory, config.assetsBaseUrl)
      }
      16 -> {
        obj1 as Unit
        obj2 as ConsumablesBattleSkip
      }
      17 -> {
        obj1 as Unit
        val product: ConsumablesProduct = obj2 as ConsumablesMysteryBox
        MysteryBoxDropRateArgs(product.id, product.name)
      }
      18 -> {
        obj1 as Unit
        val product: ConsumablesProduct = obj2 as ConsumablesMysteryBox
        // A quantity of zero or below gives false.
        product.quantity > 0
      }
      19 -> {
        val id = obj1 as String
        val box = obj2 as ConsumablesMysteryBox
        // The non-null assertion throws when the box has no product option for this id.
        val productOption: ProductOption = box.details.productOptions.getProductOption(id)!!
        // With no awards, award is null, so the amount passed on is null.
        val award: ProductAward? = productOption.awards.firstOrNull()
        MysteryBoxWinArgs(productOption.name, award?.amount, productOption.thumbnail)
      }
      20 -> {
        obj1 as Unit
        val product = obj2 as ConsumablePaymentProduct
        // Unlike case 17, the id comes from consumableId rather than an id property.
        MysteryBoxDropRateArgs(product.consumableId, product.name)
      }
      21 -> {
        obj1 as Unit
        obj2 as String
      }
      22 -> {
        val spotlight = obj1 as UseSpotlightArgs
        val isCurrentUserAStreamer = obj2 as Boolean
        // True only when the source is exactly "viewerOverflow" and the current user is not a
        // streamer, so a streamer opening from that source gets false.
        spotlight.screenSource == "viewerOverflow" && !isCurrentUserAStreamer
      }
      23 -> {
        obj1 as Unit
        val info = obj2 as SnsCurrencyDialogInfo
        info.buttonAction
      }
      // From here on, each case casts both arguments and returns whatever the named repository
      // member returns.
      24 -> TmgContestsRepository.`$r8$lambda$P8Mg_wZ8UI2ohLjYgNQTbZxcGuc`(obj1 as ContestsConfig, obj2 as ContestsConfig)
      25 -> TmgContestsRepository.`$r8$lambda$95z68fL4ncferqzXuYzVO_QdVkA`(obj1 as Map<*, *>, obj2 as TmgUserContestChangedMessage)
      26 -> TmgMetadataRepository.`$r8$lambda$V5sgdY2OnABJA5x3X_y_2dfbskc`(obj1 as TmgBroadcastMetadataResponse, obj2 as TmgGiftUrl)
      27 -> TmgMetadataRepository.`$r8$lambda$FrOFDLEmTslZj33uxL048Fgc_Z4`(obj1 as StreamerProfileResponse, obj2 as SocialsConfig)
      28 -> TmgSubscriptionsRepository.`$r8$lambda$f9vrcKSgdy_reywZ_Vn3PFg0ULo`(obj1 as StreamerSubscriptionConfig, obj2 as Set<*>)
      else -> TmgSubscriptionsRepository.`$r8$lambda$8FnduETirsA7SV0FIq29PDNxPLg`(obj1 as SubscriberSettings, obj2 as Boolean)
    }
  }
}
