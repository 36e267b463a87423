package com.rensavik.android.models.net.response

/**
 * {@link PubNubNotification} implementation to handle destroyed notifications, which carry
 * only the id of the destroyed item.
 */
class WaitingForResponseDestroyedNotification(
  @JvmField val id: String
) : PubNubNotification
