/*
 * Narrows a permission request to the permissions worth tracking, then logs one event per tracked
 * permission at each step of a permission flow: rationale shown, rationale answered, system dialog
 * shown and final result. Every on* method reads the shared permissionsToTrack list, so
 * setRequestedPermissions must be called first. Until then, or when no requested permission passes
 * the filter, the multi-events expand to nothing and nothing is logged. Results for permissions
 * outside the list are dropped.
 */
package io.wondrous.sns.tracking

import com.meetme.util.android.PermissionUtils
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.logger.SnsLogger
import javax.inject.Inject

class PermissionTracker @Inject constructor(
    private val tracker: SnsLogger,
    private val correlationInfo: SnsEventCorrelationInfo?
) {
    companion object {
        const val TAG = "PermissionTracker"
    }

    private fun allowedToTrack(permission: String): Boolean {
        // Only the notification permission is tracked.
        return PermissionUtils.POST_NOTIFICATIONS == permission
    }

    /**
     * Shared state for all tracking calls. Only setRequestedPermissions refills it, clearing the
     * previous request first.
     */
    private val permissionsToTrack: MutableList<String> = ArrayList()

    fun onDeniedRationaleDismiss() {
        track(PermissionsRationaleEvent(permissionsToTrack, Action.CANCEL, true, correlationInfo))
    }

    fun onDeniedRationaleProceed() {
        track(PermissionsRationaleEvent(permissionsToTrack, Action.CONSENT, true, correlationInfo))
    }

    fun onRationaleDismiss() {
        track(PermissionsRationaleEvent(permissionsToTrack, Action.CANCEL, correlationInfo = correlationInfo))
    }

    fun onRationaleProceed() {
        track(PermissionsRationaleEvent(permissionsToTrack, Action.CONSENT, correlationInfo = correlationInfo))
    }

    fun onShowDeniedRationale() {
        track(ShowPermissionsRationaleEvent(permissionsToTrack, true, correlationInfo))
    }

    fun onShowRationale() {
        track(ShowPermissionsRationaleEvent(permissionsToTrack, false, correlationInfo))
    }

    fun onShowSystemPermissionDialog() {
        track(SolicitPermissionsEvent(permissionsToTrack, correlationInfo))
    }

    fun setRequestedPermissions(requestedPermissions: Array<String>) {
        permissionsToTrack.clear()
        // Builds the filtered list before appending it. A request for the camera and notification
        // permissions keeps only the notification one, and a duplicated allowed entry stays
        // duplicated, so it logs twice.
        permissionsToTrack.addAll(ArrayList<String>().run {
            requestedPermissions.forEach { permission ->
                if (allowedToTrack(permission)) {
                    add(permission)
                }
            }
            this
        })
    }

    fun track(event: PermissionMultiEvent) {
        // Expands the multi-event into per-permission events and logs each one with its own
        // bundle. The lambda's event shadows the parameter.
        event.toEvents().forEach { event ->
            tracker.track(event, event.asParams())
        }
    }

    fun trackPermissionEventsOnResult(permissionsResult: Map<String, Boolean>?) {
        // A null or empty map returns without logging anything.
        if (permissionsResult.isNullOrEmpty()) {
            return
        }
        // LinkedHashMap keeps the incoming result order, so the result events log in that order.
        val permissionsToTrackResult: MutableMap<String, Boolean> = LinkedHashMap()
        for ((key, value) in permissionsResult) {
            if (permissionsToTrack.contains(key)) {
                permissionsToTrackResult[key] = value
            }
        }

        val event = PermissionsResultEvent(permissionsToTrackResult, correlationInfo)

        track(event)
    }

}
