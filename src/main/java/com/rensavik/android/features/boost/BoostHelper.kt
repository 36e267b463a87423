package com.rensavik.android.features.boost

import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.setNegative
import com.rensavik.commons.extensions.setPositive

object BoostHelper {
    /**
     * Does nothing when no activity is current. Cancel only closes the dialog, so action runs only
     * after the end-boost button is pressed.
     */
    @JvmStatic
    fun showCancelBoostDialog(action: () -> Unit) {
        // If we don't have a context, we won't be able to show a dialog
        HornetApplication.currentActivityReference?.get()?.let { context ->
            getAlert(context)
                .setMessage(R.string.end_your_boost_message)
                .setNegative(R.string.cancel) { }
                .setPositive(R.string.end_boost) { action.invoke() }
                .show()
        }
    }
}
