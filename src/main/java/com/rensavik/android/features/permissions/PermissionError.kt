/*
 * Maps permissions to message resources and builds one text for those that are not granted.
 */
package com.rensavik.android.features.permissions

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.R
import com.rensavik.android.utils.PermissionsUtil
import com.rensavik.commons.permissions.isApi33Plus

object PermissionError {

    /**
     * Holds three entries; the third key depends on the API level.
     */
    val messages = mapOf(
        Manifest.permission.CAMERA to R.string.camera_permission_needed,
        Manifest.permission.RECORD_AUDIO to R.string.microphone_permission_needed,
        if (isApi33Plus())
            Manifest.permission.READ_MEDIA_VIDEO to R.string.photos_and_videos_permission_needed
        else
            (Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.storage_read_permission_needed)
    )

    /**
     * Example: CAMERA and RECORD_AUDIO both denied give their two messages joined by a blank line.
     * Granted permissions and permissions with no entry add nothing, so an empty string means
     * nothing to show.
     */
    fun rejectionMessage(activity: FragmentActivity, permissions: List<String>): String {
        fun isRejected(permission: String): Boolean = (PermissionsUtil.getSourcePermissionState(
            activity,
            permission
        ) != PermissionsUtil.SourcePermissionsState.GRANTED)
        return permissions.filter(::isRejected)
            .map { messages.getOrElse(it) { -1 }
            .run { if (this > -1) activity.getString(this) else "" } }
            .filter { it.isNotEmpty() }.joinToString("\n\n")
    }
}
