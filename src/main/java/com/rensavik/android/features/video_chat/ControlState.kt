/*
 * Tracks a call control's state from its permission and whether it should be enabled. Instances
 * are built only through create and are toggled with the not operator.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.rensavik.android.features.video_chat

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

class ControlState private constructor() {
    var permission: PermissionState? = null

    lateinit var status: ControlStatus

    fun isEnabled(): Boolean {
        return status == ControlStatus.ENABLED
    }

    /**
     * Without permission the enabled flag stays false but the permission is checked again, so a
     * permission granted since then yields DISABLED.
     */
    operator fun not(): ControlState = when (status) {
        ControlStatus.NO_PERMISSION -> create(permission, isEnabled())
        else -> create(permission, !isEnabled())
    }

    companion object {

        fun create(
            permission: PermissionState?,
            enablable: Boolean
        ): ControlState = ControlState().apply {
            this.permission = permission
            // A null permission also gives NO_PERMISSION.
            status = if (permission?.status?.isGranted == true) {
                if (enablable) {
                    ControlStatus.ENABLED
                } else {
                    ControlStatus.DISABLED
                }
            }
            else ControlStatus.NO_PERMISSION
        }
    }
}
