/*
 * Callbacks that a notification row sends to its host: avatar taps, link taps, and single or long
 * presses on an activity.
 */
package com.rensavik.android.features.notifications

import com.rensavik.android.models.net.response.Activities

interface NotificationActionListener {
    fun onAvatarClicked(avatarId: Long)
    fun onLinkClicked(url: String)
    fun onNotificationSelected(activity: Activities.Activity)
    fun onNotificationLongClick(activity: Activities.Activity, position: Int)
}
