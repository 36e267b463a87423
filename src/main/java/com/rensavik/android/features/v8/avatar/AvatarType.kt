/*
 * Enum of three avatar kinds: Notification, Inbox and Honey.
 */
package com.rensavik.android.features.v8.avatar

enum class AvatarType {
  Notification, Inbox, Honey
}
