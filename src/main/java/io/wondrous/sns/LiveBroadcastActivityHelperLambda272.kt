/*
 * Handles a battle-start signal: hides the helper's views unless a video ad is showing, then hands
 * the battle to the fragment, passing true only for classId 0.
 */
package io.wondrous.sns

import android.util.Log
import android.view.View
import io.reactivex.functions.Consumer
import io.wondrous.sns.broadcast.guest.GuestViewModel
import io.wondrous.sns.data.model.battles.SnsBattle

class LiveBroadcastActivityHelperLambda272(
    val helper: LiveBroadcastActivityHelper, val fragment: BroadcastFragment,
    val battle: SnsBattle, val classId: Int) :
    Consumer<Any> {
  override fun accept(param: Any) {
    if (!helper.isVideoAdShown) {
      helper.setViewsVisibility(View.GONE)
    }
    when (classId) {
      0 -> {
        val guestViewModel: GuestViewModel = helper.mGuestViewModel
        // A guest request still pending at battle start is marked for termination, so the guest
        // rejoins after the battle.
        if (guestViewModel.pendingGuestRequest != null) {
          if (guestViewModel.isDebugging) {
            Log.d("GuestViewModel", "Guest should make rejoin after Battle ends")
          }
          guestViewModel.terminateRequestNeeded = true
        }
        fragment.onBattleCreated(battle, true)
      }
      else -> fragment.onBattleCreated(battle, false)
    }
  }
}
