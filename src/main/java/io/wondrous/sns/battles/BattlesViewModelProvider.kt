/*
 * Supplies, on each call, one stream from a BattlesViewModel chosen by id, so one Function0 type
 * can stand in for several lazy stream suppliers. Ids 0 and 2 return existing fields as they are.
 * Ids 1, 3 and all others build a new derived observable on every invoke.
 */
package io.wondrous.sns.battles

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.RxPagedContentUseCaseLambda6
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApiLambda0
import io.wondrous.sns.data.model.battles.BattleChallengeMessage
import io.wondrous.sns.data.model.gifts.GiftSource

/**
 * Supplies one of the [BattlesViewModel] streams; [id] selects which one.
 */
class BattlesViewModelProvider(val receiver: BattlesViewModel, val id: Int) : Function0<Any> {

    override fun invoke(): Any {
        if (id == 0) {
            return receiver.broadcastIdSubject
        } else if (id == 1) {
            // Narrows the private metadata stream to battle challenge messages; items of other
            // types are dropped.
            return receiver.privateMetadata.ofType(BattleChallengeMessage::class.java)
        } else if (id == 2) {
            return receiver.isBattleInCooldown
        } else if (id == 3) {
            // Gift refresh events are subscribed on the IO scheduler and mapped. Each one is then
            // paired with the latest battleGiftMenuOpened value; refreshes that arrive before that
            // stream has emitted are dropped.
            return receiver.giftsRepository.getGiftsRefreshedStatus(GiftSource.BATTLES)
                .subscribeOn(Schedulers.io())
                .map(BattlesViewModelRxFunction(BattlesViewModelSourceMapping(receiver, 15), 1))
                .withLatestFrom(
                    receiver.battleGiftMenuOpened,
                    BattlesViewModelRxBiFunction(RxPagedContentUseCaseLambda6(27), 13)
                )
        } else {
            // Any id outside 0 to 3 selects this mapped remote stream-creation stream.
            return receiver.battleRemoteSvCreatedSubject
                .map(BattlesViewModelRxMapper(TmgGiftsApiLambda0(29), 23))
        }
    }
}
