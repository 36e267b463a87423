/*
 * Handles a premium notification by restarting the app from the current activity, and does nothing
 * when no current activity is available.
 */
package com.rensavik.android.commons.pubsub

import com.rensavik.android.HornetApplication
import com.rensavik.android.models.net.response.PremiumNotification
import com.rensavik.android.utils.AppUtils

object PremiumNotificationHandler : PremiumNotificationHandlerInterface {
    override fun handle(msg: PremiumNotification) {
        HornetApplication.currentActivityReference?.get()?.let {
            AppUtils.restartApp(it, null)
        }
    }
}
