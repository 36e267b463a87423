/*
 * Handles a view click according to the id. Id 0 invokes the target as a no-argument function. Id
 * 1 sends the single guest's stream uid to guestGiftSelected. Every other id sends it to
 * guestLargeNameBubbleSelectedSubject. Any id other than 0 needs the target to be a
 * BroadcastFragment, or the cast throws.
 */
package io.wondrous.sns

import android.view.View

import io.wondrous.sns.broadcast.guest.getStreamUid

// Shared click listener; id selects the undo callback or a guest action on a BroadcastFragment
class FollowSnackbarLambda0(private val target: Any, private val id: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (id) {
      0 -> (target as Function0<*>).invoke()
      1 -> {
        val guestViewModel = (target as BroadcastFragment).guestViewModel
        // If there is no single guest, nothing is emitted and the click has no effect.
        guestViewModel.getSingleGuestData()?.let {
          guestViewModel.guestGiftSelected.onNext(it.getStreamUid())
        }
      }
      else -> {
        val guestViewModel = (target as BroadcastFragment).guestViewModel
        guestViewModel.getSingleGuestData()?.let {
          guestViewModel.guestLargeNameBubbleSelectedSubject.onNext(it.getStreamUid())
        }
      }
    }
  }
}
