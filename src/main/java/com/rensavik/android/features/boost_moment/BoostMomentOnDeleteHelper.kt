/*
 * Decides whether deleting a moment needs a confirmation, using the moment's boost state string.
 */
package com.rensavik.android.features.boost_moment

import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.setNegative
import com.rensavik.commons.extensions.setPositive

object BoostMomentOnDeleteHelper {
  /**
   * Executes `execute` callback right away if it's not a pending or boosted moment. If it is then
   * it will show a confirmation dialog.
   */
  @JvmStatic
  fun onClick(execute: () -> Unit, activity: Activities.Activity) {
    // Matching is exact and case-sensitive, so null or any other string becomes UNKNOWN.
    val state = when (activity?.boostStateString) {
      "boosted" -> BoostState.BOOSTED
      "pending" -> BoostState.PENDING
      else -> BoostState.UNKNOWN
    }

    // UNKNOWN is the only state left here, so it deletes without asking.
    if (state != BoostState.BOOSTED && state != BoostState.PENDING) {
      execute()

    } else {
      // If no current activity is set, the safe-call chain stops, so no dialog is shown and
      // execute never runs.
      val currentActivity = HornetApplication.currentActivityReference?.get()

      currentActivity?.getAlert()
          ?.setMessage(R.string.delete_moment_dialog_message)
          ?.setNegative(R.string.cancel) { }
          ?.setPositive(R.string.yes) {
            // Only the positive button deletes; cancelling drops the action.
            execute()
          }
          ?.show()
    }
  }
}
