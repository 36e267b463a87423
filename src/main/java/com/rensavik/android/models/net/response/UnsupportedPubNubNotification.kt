package com.rensavik.android.models.net.response

/**
 * {@link PubNubNotification} implementation to handle unsupported notification types.
 */
data class UnsupportedPubNubNotification (
  val type: String
) : PubNubNotification
