/*
 * Runnable that casts its notification to `PremiumNotification` and restarts the app from the
 * current activity when the notification's active flag differs from the client's premium status.
 * It does nothing when there is no current activity. A null flag and a null client status count as
 * equal, so that case does not restart the app.
 */
package com.rensavik.android.chat

import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.response.PremiumNotification
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.utils.AppUtils

class PremiumRestartTask(private val notification: PubNubNotification) : Runnable {
    override fun run() {
        val premiumNotification = notification as PremiumNotification
        HornetApplication.currentActivityReference?.get()?.let {
            val status = premiumNotification.data?.premiun?.isActive
            if (status != SimpleDi.client()?.isPremium()) {
                AppUtils.restartApp(it, null)
            }
        }
    }
}
