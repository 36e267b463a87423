/*
 * Shows or hides the optional red-dot view from the bell interactor's badge decision, hides it
 * when that decision is null, and returns the same view.
 */
package com.rensavik.android.features.notifications

import android.content.Context
import android.view.View

object NewNotificationHelper {

    fun configure(
            context: Context,
            redDotIcon: View?
    ): View? {

        NotificationBellInteractor(context).shouldDisplayBadge()?.let { should ->
            redDotIcon?.visibility = if (should) View.VISIBLE else View.GONE
        } ?: redDotIcon?.let { it.visibility = View.GONE }

        return redDotIcon
    }

}
