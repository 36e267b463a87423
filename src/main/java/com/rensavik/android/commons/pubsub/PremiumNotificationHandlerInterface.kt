/*
 * Contract for reacting to a received premium notification message.
 */
package com.rensavik.android.commons.pubsub

import com.rensavik.android.models.net.response.PremiumNotification

interface PremiumNotificationHandlerInterface {
    fun handle(msg: PremiumNotification)
}
