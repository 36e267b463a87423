/*
 * Packs many single-argument mappings into one Function1 and picks the body on each call by the
 * classId fixed at construction. Each branch casts its Any argument to the type it expects, so a
 * classId paired with the wrong input throws ClassCastException. Branches 1 to 11 delegate to
 * functions on TmgMetadataApi, RealtimeMessageMapper, SimpleWebsocketProducer and TmgUserApiOauth
 * or to imported top-level functions. The remaining branches read battle configs, status messages
 * and battles directly. Any classId outside 0 to 28 expects Unit and returns true.
 */
package io.wondrous.sns.api.tmg.gifts

import io.reactivex.Observable
import io.wondrous.sns.api.tmg.gifts.response.TmgFavoriteProductItem
import io.wondrous.sns.api.tmg.gifts.response.TmgFavoriteProductsBody
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.api.tmg.realtime.RealtimeMessageMapper
import io.wondrous.sns.api.tmg.realtime.`$r8$lambda$fROFvnytQDVel3MLYK3ix62wHZ4`
import io.wondrous.sns.api.tmg.realtime.`$r8$lambda$FI_8vSOdolfpGxPCSI_fWoy9VvM`
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.api.tmg.realtime.internal.SimpleWebsocketProducer
import io.wondrous.sns.api.tmg.user.TmgUserApiOauth
import io.wondrous.sns.api.tmg.user.UserStatus
import io.wondrous.sns.battles.BattlesStreakCounts
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.exception.battles.BattleIsSameException
import io.wondrous.sns.data.exception.battles.BattleNotAvailableException
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.oauth.TmgOAuthStatus
import io.wondrous.sns.ui.views.SnsBattlesStatusView

import java.util.concurrent.TimeUnit

import okhttp3.WebSocket

import sns.option.Option
import sns.option.toOption

class TmgGiftsApiLambda0(val classId: Int) : Function1<Any, Any> {
   override operator fun invoke(p1: Any): Any {
      when (this.classId) {
         0 -> {
            // Same SKU extraction as getFavoriteProductSkus, applied here to the raw response
            // body.
            var it: TmgFavoriteProductsBody = p1 as TmgFavoriteProductsBody
            return it.items.map({ obj: TmgFavoriteProductItem -> obj.productSku })
         }
         // These branches only cast the argument and return whatever the named function returns.
         1 -> return TmgMetadataApi.`$r8$lambda$oua8LkEoJu61TmU1x1QhQSH7FQo`(p1 as Option<Any?>)
         2 -> return TmgMetadataApi.`$r8$lambda$i1xBxYgNFURot7PuOWk4wW_Lenk`(p1 as Option<Any?>)
         3 -> return TmgMetadataApi.`$r8$lambda$0LRaxAFo5aCV6q16hUZhhgm6FSQ`(p1 as Option<Any?>)
         4 -> return RealtimeMessageMapper.`$r8$lambda$aieHmg4GmxxxxuED_lqw7Bboe0A`(p1 as TopicEvent)
         5 -> return `$r8$lambda$fROFvnytQDVel3MLYK3ix62wHZ4`(p1 as Result<Any?>)
         6 -> return `$r8$lambda$FI_8vSOdolfpGxPCSI_fWoy9VvM`(p1 as Result<Any?>)
         7 -> return SimpleWebsocketProducer.`$r8$lambda$iDRw0XzuNBqQT1_Xk4p_2OWP9p4`(p1 as WebSocket)
         8 -> return TmgUserApiOauth.`$r8$lambda$xQbvj_YoFE_CYjLn_NoTLkEnah0`(p1 as TmgOAuthStatus)
         9 -> return TmgUserApiOauth.`$r8$lambda$IO6K1YAXhG594ZMJhJMjnE34BG4`(p1 as UserStatus)
         10 -> return TmgUserApiOauth.`$r8$lambda$TGQ6BxROXNGriOtTer7TkooHHt0`(p1 as UserStatus)
         11 -> return TmgUserApiOauth.`$r8$lambda$9JdFQ1ApCs5NkYan_h_LxTOc3MI`(p1 as UserStatus.LoggedIn)
         // Cases 12, 21 and 27 pass the Boolean through unchanged.
         12 -> return p1 as Boolean
         13 -> return (p1 as BattlesConfig).autoRematchEnabled
         14 -> {
            val message = p1 as BattleStatusMessage
            // A Winner yields its own left and right streak counts, while a Tie resets both counts
            // to zero.
            return when (message) {
               is BattleStatusMessage.Winner -> BattlesStreakCounts(message.leftStreakCount(), message.rightStreakCount())
               is BattleStatusMessage.Tie -> BattlesStreakCounts(0, 0)
            }
         }
         15 -> {
            val battle = p1 as SnsBattle
            return BattlesStreakCounts(battle.leftStreakCount, battle.rightStreakCount).toOption()
         }
         16 -> return (p1 as BattleStatusMessage.Winner).winnerId.toOption()
         // battleEndTime is treated as seconds, so 90 becomes 90000 milliseconds.
         17 -> return TimeUnit.SECONDS.toMillis((p1 as BattleStatusMessage).meta.battleEndTime)
         // Only the first Triple element is read; the other two are ignored.
         18 -> return ((p1 as Triple<*, *, *>).first as LiveOnboardingConfig).viewerBattlesGiftingAnimationEnabled
         19 -> {
            val config = p1 as BattlesConfig
            // Both flags must be set; battlesEnabled false gives false whatever
            // displayChallengersList holds.
            return config.battlesEnabled && config.displayChallengersList
         }
         20 -> return (p1 as Option<*>).isEmpty()
         21 -> return p1 as Boolean
         22 -> {
            val triple = p1 as Triple<*, *, *>
            // True when the second element equals the right streamer's broadcastId; a null second
            // element matches only a null broadcastId.
            return (triple.second as String?) == (triple.third as SnsBattle).rightStreamer.broadcastId
         }
         23 -> {
            // An empty Option gives null, and null?.state never equals COOLDOWN, so the result is
            // false.
            val battle = (p1 as Option<*>).orNull() as SnsBattle?
            return battle?.state == BattleState.COOLDOWN
         }
         24 -> return (p1 as SnsBattlesStatusView.Status) == SnsBattlesStatusView.Status.COOL_DOWN
         25 -> return (p1 as BattlesConfig).rechargeDuringCooldownEnabled
         26 -> {
            val config = p1 as BattlesConfig
            return config.battlesEnabled && config.animatedGiftsIconsEnabled
         }
         27 -> return p1 as Boolean
         28 -> {
            // The Pair holds a fetched battle result and an Option with a known battle. Every path
            // returns a single-item Observable of a Result.
            val pair = p1 as Pair<*, *>
            val result = pair.first as Result<SnsBattle>
            val battle = (pair.second as Option<*>).orNull() as SnsBattle?
            if (battle != null) {
               if (result.isSuccess()) {
                  // Takes the fetched battle's first and third components as battleId and state.
                  val (battleId, _, state) = result.data as SnsBattle
                  // If the id matches the known battle, ENDED gives BattleNotAvailableException
                  // and any other state gives BattleIsSameException. A different id passes the
                  // result through.
                  return if (battle.battleId == battleId) {
                     if (state == BattleState.ENDED) {
                        Observable.just(Result.fail<SnsBattle>(BattleNotAvailableException()))
                     } else {
                        Observable.just(Result.fail<SnsBattle>(BattleIsSameException()))
                     }
                  } else {
                     Observable.just(result)
                  }
               }
               return Observable.just(Result.fail<SnsBattle>(BattleNotAvailableException()))
            }
            // With no known battle, only a successful ENDED result becomes a failure. Failures and
            // other states pass through unchanged.
            return if (result.isSuccess() && (result.data as SnsBattle).state == BattleState.ENDED) {
               Observable.just(Result.fail<SnsBattle>(BattleNotAvailableException()))
            } else {
               Observable.just(result)
            }
         }
         else -> {
            // Fallback for any other classId: the cast throws unless the argument is Unit, and the
            // result is then always true.
            p1 as Unit
            return true
         }
      }
   }
}
