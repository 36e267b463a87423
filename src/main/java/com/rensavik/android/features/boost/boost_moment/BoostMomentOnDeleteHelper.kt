/*
 * Puts a confirmation dialog in front of a delete action when the moment's boost state string is
 * "boosted" or "pending". Any other value, including null, runs the action at once. The dialog is
 * built on the current activity, so if no activity is referenced, the boosted moment's action is
 * not run at all.
 */
package com.rensavik.android.features.boost.boost_moment

import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.setNegative
import com.rensavik.commons.extensions.setPositive

object BoostMomentOnDeleteHelper {
    @JvmStatic
    fun onClick(
        function: () -> Unit,
        activity: Activities.Activity,
    ) {
        // a boosted or pending moment asks for confirmation before it is deleted
        val boostState = when (activity.boostStateString) {
            "boosted" -> BoostState.BOOSTED
            "pending" -> BoostState.PENDING
            else -> BoostState.UNKNOWN
        }
        val isBoostMoment = boostState == BoostState.BOOSTED
                || boostState == BoostState.PENDING
        if (isBoostMoment) {
            HornetApplication.currentActivityReference?.get()?.let {
                getAlert(it)
                    .setMessage(R.string.delete_moment_dialog_message)
                    ?.setNegative(R.string.cancel) { }
                    ?.setPositive(R.string.yes) {
                        // Only the positive button runs the delete; the negative button's handler
                        // does nothing.
                        function()
                    }
                    ?.show()
            }
        } else {
            function()
        }
    }
}
