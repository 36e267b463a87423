/*
 * Carries an alert's icon resource, title, message and optional button labels, with the platform
 * dialog that shows them.
 */
package com.rensavik.android.commons.components.legacy

import android.app.AlertDialog
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class HornetAlertDialog(
        @DrawableRes val icon: Int,
        val title: String,
        val message: String,
        val positiveText: String? = null,
        val negativeText: String? = null
) {
    /**
     * Stays null until assigned elsewhere; the click listener dismisses through a safe call, so a
     * click before then does nothing.
     */
    var alertDialog: AlertDialog? = null
}
