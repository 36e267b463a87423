/*
 * Gives the notifications activity a router with BaseRouter's behaviour unchanged.
 */
package com.rensavik.android.features.notifications.revamped

import com.rensavik.android.routing.BaseRouter

internal class NewNotificationsActivityRouter(activity: NewNotificationsActivity) : BaseRouter(activity)
