/*
 * Turns an input into an Observable according to the id fixed at construction. Id 0 treats the
 * input as a battle and derives its fremium state. Any other id treats it as a broadcast id string
 * and loads that broadcast paired with the current user's uid. An input of the wrong type throws
 * ClassCastException at the cast.
 */
package io.wondrous.sns.broadcast

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.battles.SnsBattle
import kotlin.jvm.functions.Function1

internal class BroadcastViewModelStreamMapper(private val model: BroadcastViewModel, private val id: Int) :
    Function1<Any, Any> {
    override fun invoke(broadcastOption: Any): Any {
        return when (id) {
            0 -> {
                val battle = broadcastOption as SnsBattle
                // Starting the cooldown stream with false lets combineLatest emit before any
                // cooldown event arrives.
                Observable.combineLatest(
                    model.isBattleInCooldownSubject.startWith(java.lang.Boolean.FALSE),
                    model.isSubscribedToLeftStreamer,
                    model.isSubscribedToRightStreamer,
                    { isBattleInCooldown, isSubscribedToLeft, isSubscribedToRight ->
                        when {
                            // Cooldown outranks subscriptions, and the left streamer is checked
                            // before the right. For example, a user subscribed to both gets
                            // Enabled with the left uid.
                            isBattleInCooldown -> Fremium.Disabled(battle)
                            isSubscribedToLeft -> Fremium.Enabled(battle, battle.mode.left.rtmpUser.uid)
                            isSubscribedToRight -> Fremium.Enabled(battle, battle.mode.right.rtmpUser.uid)
                            else -> Fremium.Enabled(battle, null)
                        }
                    })
            }
            else -> {
                val broadcastId = broadcastOption as String
                // Fetch the broadcast on the IO scheduler
                model.videoRepository.getBroadcast(broadcastId)
                    .subscribeOn(Schedulers.io())
                    .toObservable().map { broadcast -> broadcast.mapOption { BroadcastAndUserId(it, model.currentUserUid) } }
            }
        }
    }
}
