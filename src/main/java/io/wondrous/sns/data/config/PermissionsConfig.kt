/*
 * Notification permission settings: the nag interval in milliseconds and a rationale switch.
 */
package io.wondrous.sns.data.config

interface PermissionsConfig {
    val nagIntervalNotificationPermissionMs: Long

    val notificationRationaleEnabled: Boolean
}
