/*
 * Gathers small conversions for reactive chains: unwrapping pairs and Results, reading fields from
 * live, push, spotlight and challenge configuration, and simple boolean checks. invoke switches on
 * classId and casts p1 to the type that branch expects, so input of the wrong type throws
 * ClassCastException.
 */
package io.wondrous.sns.broadcast

import com.maticoo.sdk.video.exo.`v$$ExternalSyntheticLambda4`
import io.reactivex.Observable
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.config.SpotlightConfig
import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.levels.UserLevelProfile
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerPointsChangedMessage
import io.wondrous.sns.data.rx.Result
import java.util.concurrent.TimeUnit
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.option.Option

// Holds several small mapping and filtering lambdas, chosen by classId.
class BroadcastViewModelLambda11(
  val classId: Int
) : Function1<Any, Any?> {
  public override operator fun invoke(p1: Any): Any? = when (classId) {
    0 -> (p1 as Pair<*, *>).second as Boolean
    1 -> (p1 as Result<*>).isSuccess
    2 -> {
      val finalStorageStatusDelayed = p1 as Pair<*,
          *>
      // Emits a single false after waiting the pair's second value in milliseconds. A value such
      // as 1500.7 is truncated to 1500 by toLong.
      Observable.just(false).delay((finalStorageStatusDelayed.second as Number).toLong(), TimeUnit.MILLISECONDS)
    }
    3 -> {
      p1 as Pair<*, *>
      true
    }
    4 -> (p1 as LevelsViewerPointsChangedMessage).reference ==
        MessageReferenceType.LEVELS_STREAMER_LEVEL_UP_AWARD
    5 -> (p1 as UserLevelProfile).streamer != null
    // The !! throws NullPointerException when streamer is null. Branch 5 is the matching null
    // check.
    6 -> Result.success((p1 as UserLevelProfile).streamer!!)
    7 -> Result.fail(p1 as Throwable)
    8 -> (p1 as Result<*>).data as UserLevel?
    9 -> (p1 as PushNotificationsConfig).favoritesConfig
    10 -> p1 as Boolean
    11 -> {
      val config = p1 as FavoritesPushNotificationsConfig
      // Packs the favorites config's toast display time and takeover-screen flag into one value.
      BroadcastNotificationsToast(
          config.broadcastNagToastDisplayTimeInMillis, config.isTakeoverOffStateScreenEnabled
      )
    }
    12 -> (p1 as FavoritesPushNotificationsConfig).broadcastNagToastEnabled
    13 -> !(p1 as Boolean)
    14 -> (p1 as FavoritesPushNotificationsConfig).broadcastNagToastEnabled
    15 -> p1 as Boolean
    16 -> {
      p1 as Unit
      Unit
    }
    17 -> (p1 as PushNotificationsConfig).favoritesConfig.broadcastNagToastEnabled
    18 -> (p1 as LiveConfig).topStreamerConfig
    19 -> !(p1 as Boolean)
    20 -> (p1 as LiveConfig).spotlightConfig
    21 -> (p1 as LiveConfig).streamerSubscriptionConfig
    22 -> (p1 as SpotlightConfig).isEnabled
    23 -> (p1 as SpotlightConfig).let { it.isEnabled && it.vanityPlacementPillEnabled }
    24 -> (p1 as StreamerSubscriptionConfig).newSubscriberAlertNameLimit
    // This parses as (p1 as Int) > 0, so 3 gives true while 0 or -2 give false. Branch 26 tests
    // the exact zero case.
    25 -> p1 as Int > 0
    26 -> p1 as Int == 0
    27 -> p1 as Boolean
    28 -> (p1 as ChallengesConfig).let { it.enabled && it.livePlacementEnabled }
    else -> `v$$ExternalSyntheticLambda4`.m(p1 as Option<*>, "it")
  }
}
