package com.rensavik.android.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.CheckResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.commons.permissions.compose.PermissionHandler

/** Runtime permission state and the app's permission texts. */
object PermissionsUtil {

    enum class SourcePermissionsState {
        GRANTED,
        REJECTED_BUT_CAN_TRY_AGAIN,
        REJECTED_PERMANENTLY
    }

    /**
     * GRANTED when the permission is held. Otherwise, while the system still offers a rationale
     * the user may be asked again; without one the request would be refused silently (or has never
     * been made), which is treated as permanent.
     */
    @JvmStatic
    @CheckResult
    fun getSourcePermissionState(activity: Activity, permission: String): SourcePermissionsState =
        when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                SourcePermissionsState.GRANTED
            permission.isNotBlank() && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN
            else -> SourcePermissionsState.REJECTED_PERMANENTLY
        }

    /** Texts of the permission dialog in the app's words, per permission. */
    @JvmStatic
    fun hornetPermissionTextProvider(context: Context): PermissionHandler.PermissionTextProvider =
        object : PermissionHandler.PermissionTextProvider {
            override fun getDescription(permission: String, isPermanentlyDeclined: Boolean): String {
                val resId = when (permission) {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.location_permissions_rationale
                    Manifest.permission.CAMERA -> R.string.camera_permission_needed
                    Manifest.permission.RECORD_AUDIO -> R.string.microphone_permission_needed
                    else -> 0
                }
                return if (resId != 0) {
                    context.getString(resId)
                } else {
                    super.getDescription(permission, isPermanentlyDeclined)
                }
            }

            override fun getGrantActionText(permission: String, isPermanentlyDeclined: Boolean): String =
                if (isPermanentlyDeclined) context.getString(R.string.global_settings) else context.getString(android.R.string.ok)
        }
}
