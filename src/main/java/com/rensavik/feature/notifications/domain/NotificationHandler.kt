/*
 * Declares a notification handler interface that has no members.
 */
package com.rensavik.feature.notifications.domain

interface NotificationHandler {
}
