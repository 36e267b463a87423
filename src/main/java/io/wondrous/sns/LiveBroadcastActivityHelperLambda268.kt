/*
 * Restores the live-stream UI after a battle ends and, where the scores allow, posts a win or lose
 * line into chat. run rebuilds the stream and views through the helper and turns the left/right
 * score pair into own and opponent scores. It then picks a message by role and outcome and signals
 * the view model to restore the broadcast. Only broadcasters get the bottom menu reordered and
 * animations resumed.
 */
package io.wondrous.sns

import android.view.View
import io.reactivex.functions.Action
import io.wondrous.sns.battles.end.BattleEnd
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.broadcast.chat.BattleEndChatMessage
import io.wondrous.sns.ui.ChatMessagesFragment
import java.text.NumberFormat
import sns.battles.res.R

class LiveBroadcastActivityHelperLambda268(
    val helper: LiveBroadcastActivityHelper, val battleEnd: BattleEnd, val leftScore: Int,
    val rightScore: Int) : Action {
  override fun run() {

    helper.setupStream()
    if (helper.mIsBroadcaster) {
      // A missing streamer config passes null as the sort order.
      helper.reorderBottomMenu(
          helper.mBroadcastViewModel.streamerConfig.value?.streamerButtonsSortOrder
      )
    }

    helper.setViewsVisibility(View.VISIBLE)
    helper.setUserFacingViewsVisibility(View.VISIBLE)
    helper.mBroadcasterInfoContainer.visibility = View.VISIBLE
    helper.toggleCountViewsVisibility(View.VISIBLE)
    helper.refreshLiveOptionsMenu()
    helper.mInputFragment?.onBattleEnded()
    val chatFragment: ChatMessagesFragment = helper.mChatFragment
    val battle: SnsBattle? = battleEnd.battle
    val winnerId: String? = battleEnd.winnerId
    chatFragment.setAnimatingMessagesViewVisible(true)
    // No chat line is posted when both scores are 0, when the view model flag is off, or when the
    // battle is absent.
    if ((leftScore != 0 || rightScore != 0) &&
        chatFragment.mViewModel.mCanShowBattlesEndMessage && battle != null) {
      val mBroadcastCallback: LiveBroadcastActivityHelper? = chatFragment.mBroadcastCallback
      if (mBroadcastCallback != null) {
        val my: Int
        val op: Int
        val myStreamer: BattleStreamer
        var isWin = false
        val mIsBroadcaster: Boolean = mBroadcastCallback.mIsBroadcaster
        val broadcast: SnsVideo = mBroadcastCallback.broadcast
        val displayName = battle.tag.displayName
        // Scores are passed left/right; turn them into own/opponent
        if (broadcast.objectId == battle.leftStreamer.broadcastId) {
          myStreamer = battle.leftStreamer
          my = leftScore
          op = rightScore
        } else {
          myStreamer = battle.rightStreamer
          my = rightScore
          op = leftScore
        }

        // A reported winner id decides; without one, a strictly higher own score wins, so a tie
        // counts as a loss. Example: left 120 and right 80, with this broadcast on the right,
        // gives my 80 and op 120, so a loss.
        if (winnerId != null) {
          isWin = winnerId == myStreamer.profile.objectId
        } else if (my > op) {
          isWin = true
        }

        var message: String? = null
        if (mIsBroadcaster) {
          // A broadcaster who lost with 0 points gets no message.
          if (my > 0 || isWin) {
            // Grouped per the default locale, e.g. 1500 becomes 1,500 in an English locale.
            val format: String = NumberFormat.getInstance().format(my.toLong())
            message = chatFragment.getString(
                if (isWin) R.string.sns_battles_win_chat_streamer else R.string.sns_battles_lose_chat_streamer,
                format, displayName
            )
          }
        } else {
          message = if (isWin) {
            chatFragment.getString(
                R.string.sns_battles_win_chat_viewer,
                Profiles.formatFirstName(myStreamer.profile.firstName), displayName
            )
          } else {
            chatFragment.getString(R.string.sns_battles_lose_chat_viewer, displayName)
          }
        }

        if (message != null) {
          chatFragment.onNewMessage(BattleEndChatMessage(message))
        }
      }
    }

    // Emitted whether or not a chat line was posted.
    helper.mBroadcastViewModel.onRestoreBroadcastAfterBattle.onNext(helper.getBroadcast())
    if (!helper.mIsBroadcaster) {
      return
    }

    helper.mAnimationsManager.onResume()
  }
}
