/*
 * Bundles many single-argument mapping functions into one class, and the constructor's classId
 * picks which one invoke runs. Each branch casts its input to the type it expects, then reads a
 * config flag, projects a field, builds a Pair or, in branch 4, turns a scheduled time and battle
 * side into a timed Observable. A classId outside 0 to 28 falls to the last branch, which casts
 * the input to Boolean. An input of the wrong type for the chosen branch throws ClassCastException
 * at the cast.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.now
import io.reactivex.Observable
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.ContestsConfig
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.levels.Boost
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.levels.realtime.LevelsBoostActivatedMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.feed2.BattleSide
import java.util.concurrent.TimeUnit
import sns.live.subs.data.SubscribeButtonAnimationConfig
import sns.option.Option

class BroadcastViewModelExternalSyntheticLambda475(val classId: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (classId) {
      0 -> (p1 as BroadcastViewModel.BattleRemoteSvCreated).uid
      1 -> (p1 as LiveConfig).streamerSubscriptionConfig.subscribeButtonAnimationConfig
      // If this pair reaches branch 4, the delay there is 0 minus now(), which is negative, so the
      // side is emitted at once.
      2 -> Pair(0L, p1 as BattleSide)
      3 -> (p1 as SubscribeButtonAnimationConfig).battlesCooldownEnabled
      4 -> {
        val pair = p1 as Pair<*, *>
        val time = (pair.first as Number).toLong()
        val side = pair.second as BattleSide
        // Emits the side once the scheduled time has been reached, or right away if it already passed
        val delay = time - now()
        // For example, time 5000 with now() at 3000 gives a 2000 ms timer, while a delay of
        // exactly 0 takes the just branch.
        if (delay > 0L) {
          Observable.timer(delay, TimeUnit.MILLISECONDS).map { side }
        } else {
          Observable.just(side)
        }
      }
      5 -> (p1 as ContestsConfig).enabled
      6 -> (p1 as ContestsConfig).battlesPlacementEnabled
      7 -> (p1 as ContestsConfig).viewerContestsPlacementEnabled
      8 -> (p1 as ContestsConfig).streamerPlacementEnabled
      9 -> (p1 as ContestsConfig).viewerPlacementEnabled
      10 -> (p1 as ContestsConfig).viewerContestsBattlesPlacementEnabled
      11 -> {
        // The video is only type-checked, so any SnsVideo maps to true and any other input throws.
        p1 as SnsVideo
        true
      }
      12 -> (p1 as Option<*>).isEmpty()
      13 -> (p1 as LevelsConfig).enabledForStreamer
      14 -> (p1 as UserLevel).currentLevel
      15 -> p1 as Boolean
      16 -> (p1 as LevelsConfig).enabledForViewer
      17 -> {
        val level = p1 as Level
        // Hidden levels yield null instead of their image URL.
        if (level.isHidden) null else level.smallImageUrl
      }
      18 -> {
        val second = (p1 as Pair<*, *>).second as String?
        !second.isNullOrEmpty()
      }
      19 -> (p1 as Result<*>).isSuccess
      20 -> (p1 as Result<*>).data as List<*>?
      21 -> (p1 as UserLevel).activeBoosts.isNotEmpty()
      // first() throws NoSuchElementException on an empty list; branch 21 reports whether
      // activeBoosts is non-empty.
      22 -> (p1 as UserLevel).activeBoosts.first() as Boost
      23 -> (p1 as LevelsConfig).shouldShowGrantedXp
      24 -> {
        val boost = p1 as Boost
        // Remaining boost time is the end date minus the server timestamp, e.g. 90000 minus 30000
        // gives 60000, paired with the SKU.
        Pair(boost.productSku, boost.endDate - boost.serverTimestamp)
      }
      25 -> (p1 as LevelsBoostActivatedMessage).boostType == ConsumablesBoostType.TIMED
      26 -> (p1 as LevelsBoostActivatedMessage).categoryType == ConsumablesProductCategoryType.STREAMER
      27 -> {
        val message = p1 as LevelsBoostActivatedMessage
        Pair(message.productSku, message.boostDuration)
      }
      28 -> (p1 as ConsumablesConfig).streamerFeedbackEnabled
      else -> p1 as Boolean
    }
  }
}
