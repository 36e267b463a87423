package com.rensavik.android.features.v8.avatar

/**
 * Reordering these constants changes their ordinals.
 */
internal enum class AvatarType {
  Notification, Inbox, Honey
}
