/*
 * Turns a gift chosen during a battle into a vote. It reads the fragment's current battle, builds
 * vote parameters for the side that variant selects, and pushes them into the battles view model's
 * onSendBattleVote stream.
 */
package io.wondrous.sns

import io.wondrous.sns.battles.BattlesViewModel
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.gifts.SendBattleVoteParams

class BroadcastFragmentExternalSyntheticLambda1(
    val fragment: BroadcastFragment,
    val variant: Int,
) : GiftSelectedListener {
    override fun onGiftSelected(
        product: VideoGiftProduct,
        trackingInfo: ProductTrackingInfo,
    ) {
        // With no battle in progress the gift choice is dropped and no vote is emitted.
        val battle: SnsBattle = fragment.currentBattle ?: return
        // Variant 0 votes for the left streamer, any other for the right one
        val params = when (variant) {
            0 -> SendBattleVoteParams(battle.battleId, battle.leftStreamer.userId, product, trackingInfo, battle.leftStreamer.profile.firstName)
            else -> SendBattleVoteParams(battle.battleId, battle.rightStreamer.userId, product, trackingInfo, battle.rightStreamer.profile.firstName)
        }
        val battlesViewModel: BattlesViewModel = fragment.battlesViewModel
        // The vote is only emitted on the stream here; nothing in this class sends it.
        battlesViewModel.onSendBattleVote.onNext(params)
    }
}
