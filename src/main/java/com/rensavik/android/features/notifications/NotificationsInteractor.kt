package com.rensavik.android.features.notifications

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

@StabilityInferred(parameters = 0)
class NotificationsInteractor(
    val context: Context,
    mqttEnabled: Boolean = false,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) {
    /** A new source of the notification pages; a pager needs a new one after each invalidation. */
    fun notificationPagingSource() = NotificationPagingSource(this)

    companion object
}
