/*
 * Keeps, per member ID, a list of the notifications shown for them in an insertion-ordered map,
 * and uses it both to fill a NotificationCompat builder and to derive notification IDs.
 * setNotificationData appends the incoming item and styles the builder from it, getNotificationId
 * turns the map's key order or stored buzz count into an ID, and clearNotification empties a
 * member's list.
 */
package com.rensavik.feature.notifications.data

import android.content.Context

import androidx.core.app.NotificationCompat

import com.rensavik.feature.notifications.R
import com.rensavik.feature.notifications.domain.NotificationData
import com.rensavik.feature.notifications.domain.NotificationRanges
import com.rensavik.feature.notifications.ui.setBuzzMessageNotification
import com.rensavik.feature.notifications.ui.setCallNotification
import com.rensavik.feature.notifications.ui.setProfileNotification

object DefaultNotificationHandler {
    const val NOTIFICATION_HANDLER_ID = "NOTIFICATION_HANDLER_ID"

    @JvmField
    val activeNotifications = linkedMapOf<Long, MutableList<NotificationData>>()

    @JvmStatic
    fun clearNotification(member: Long) {
        // Empties the list but keeps the key, so the member's position in the map, and the ID
        // derived from it, stays the same; members never seen are ignored.
        if (activeNotifications.containsKey(member)) {
            activeNotifications[member]?.clear()
        }
    }

    @JvmStatic
    fun getNotificationId(notificationData: NotificationData): Int {
        // Example: with keys [7, 9], a Call for member 9 gets CALL.lower + 1, because % binds
        // before +; a BuzzMessage gets BUZZ.lower plus the number of buzz items stored across all
        // members, so clearing lists brings it back toward BUZZ.lower.
        return when (notificationData) {
            is NotificationData.Call -> NotificationRanges.CALL.lower + activeNotifications.keys.indexOf(notificationData.member) % 100
            is NotificationData.BuzzMessage -> NotificationRanges.BUZZ.lower + activeNotifications.values.flatten().count {
                it is NotificationData.BuzzMessage
            }
            else -> NotificationRanges.USER.lower + activeNotifications.keys.indexOf(notificationData.member)
        }
    }

    suspend fun NotificationCompat.Builder.setNotificationData(
        context: Context,
        notificationData: NotificationData
    ): NotificationCompat.Builder {
        activeNotifications.getOrElse(notificationData.member) {
            mutableListOf()
        }.apply {
            add(notificationData)
        }.also {
            // Putting the same key back keeps its original position, so last() below is always the
            // item just added.
            activeNotifications[notificationData.member] = it
            activeNotifications[notificationData.member]?.last()?.also { activeProfile ->
                setContentTitle(activeProfile.title)
                setSmallIcon(R.drawable.ic_notification)
                setColor(
                    context.resources.getColor(
                        R.color.flat_orange_01, null
                    )
                )
                // Profile is given the member's whole list, while the other kinds get only the
                // newest item.
                when (activeProfile) {

                    is NotificationData.Profile -> setProfileNotification(
                        context,
                        it
                    )

                    is NotificationData.Call -> setCallNotification(context, activeProfile)

                    is NotificationData.BuzzMessage -> setBuzzMessageNotification(
                        context,
                        activeProfile
                    )
                    is NotificationData.Generic -> {
                        setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        setGroup("HORNET_CHAT_SUMMARY")
                        setContentTitle(activeProfile.title)
                        setContentText(activeProfile.message)
                        setStyle(NotificationCompat.BigTextStyle().bigText(activeProfile.message))
                    }

                }
            }
        }
        return this
    }

}
