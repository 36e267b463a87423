/*
 * Supplies one-argument functions that pull a field out of a config or model value, test it, or
 * turn it into a constant flag. The classId given at construction picks the case, and the single
 * untyped argument is cast to the type that case expects, so the wrong type makes the cast throw.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NewViewerNotificationsConfig
import io.wondrous.sns.data.config.ShoutoutsConfig
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.LevelsGiftsViewModel

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1

import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.SubscriberSettings
import sns.option.Option
import sns.option.toOption

class ChatViewModelKtExternalSyntheticLambda56(val classId: Int) : Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    // Any classId outside 0 to 27, including a negative one, falls to the final branch and reads
    // the viewer catalog.
    return when (classId) {
      0 -> (obj as NewViewerNotificationsConfig).chatJoinMessage.text
      1 -> (obj as LevelsConfig).enabledForViewer
      2 -> {
        val config = obj as StreamerSubscriptionConfig
        // Cases 2, 3 and 5 require the top-level enabled flag as well as the specific setting, so
        // disabling subscriptions turns all three off.
        config.enabled && config.newSubscriberChatMessageEnabled
      }
      3 -> {
        val config = obj as StreamerSubscriptionConfig
        config.enabled && config.newSubscriberAlertEnabled
      }
      4 -> {
        val config = obj as StreamerSubscriptionConfig
        // The badge URL is wrapped only when both flags hold, and in every other case the result
        // is None.
        val option: Option<*> = if (config.enabled && config.subscriberConfig.badgeInStreamEnabled) {
          config.badgeUrl.toOption()
        } else {
          Option.None
        }
        option
      }
      5 -> {
        val config = obj as StreamerSubscriptionConfig
        config.enabled && config.subscriberConfig.joinNotificationDecorationEnabled
      }
      6 -> (obj as StreamerSubscriptionConfig).enabled
      7 -> (obj as NewViewerNotificationsConfig).enabled
      8 -> (obj as SubscriberSettings).chatColor.light.toOption()
      9 -> (obj as LiveConfig).liveOnboardingConfig
      // The quantity stored under the shoutout key is widened to Long.
      10 -> (obj as UserInventory).getQuantity("consumable:shoutout").toLong()
      11 -> (obj as LiveConfig).shoutoutsConfig
      12 -> (obj as ShoutoutsConfig).maxCharacterCount
      13 -> (obj as ShoutoutsConfig).minCharacterCount
      14 -> (obj as LiveConfig).claimCodeConfig.shouldOpenLive
      // The limit is inclusive: "abcd" gives true and "abc" gives false, and case 18 applies the
      // same check.
      15 -> (obj as String).length >= 4
      16 -> {
        // Cases 16 to 21 confirm the argument's type, and apart from case 18 they ignore its value
        // and return a constant or, in case 19, a negation.
        obj as Unit
        true
      }
      17 -> {
        obj as Result<*>
        false
      }
      18 -> (obj as String).length >= 4
      19 -> !(obj as Boolean)
      20 -> {
        obj as String
        false
      }
      21 -> {
        obj as Throwable
        true
      }
      // Gives one currency code per product, in list order, and an empty list gives an empty list.
      22 -> (obj as List<*>).map { (it as PaymentProduct).exchangeValue.currencyCode }
      23 -> (obj as ConsumablesConfig).consumablesMenuConfig.consumableUseItemUpsellConfig
      24 -> (obj as LiveConfig).spotlightConfig
      25 -> (obj as LevelsGiftsViewModel.LevelProgressType) == LevelsGiftsViewModel.LevelProgressType.VIEWER
      26 -> (obj as ConsumablesProduct).quantity > 0
      27 -> {
        // A second value that is not a String makes the cast throw, while a null or empty string
        // gives false.
        val second = (obj as Pair<*, *>).second as String?
        !second.isNullOrEmpty()
      }
      28 -> (obj as ConsumablesConfig).consumablesMenuConfig.battleSkipConfig
      else -> (obj as LevelCatalog).viewer
    }
  }
}
