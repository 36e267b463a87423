/*
 * Builds the Notification that the messaging service posts for each push.
 */
package com.rensavik.commons.core.push_notifications

import android.app.Notification

interface HornetNotificationBuilder {
    fun buildNotification(): Notification
}
