package io.wondrous.sns.tracking

/**
 * Tracks the state of the app's permissions (push notifications) for the current user.
 */
interface SnsPermissionStateEventsTracker {

    /**
     * Tracks the push notification permission state when it differs from the one last tracked.
     */
    fun trackNotificationPermissionStateIfNeeded()
}
