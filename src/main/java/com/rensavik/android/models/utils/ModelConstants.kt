/*
 * Maps raw server strings onto app enums: status strings become StatusIcon values, and the
 * permission strings set Gson's names for PermissionStatus.
 */
package com.rensavik.android.models.utils

import com.google.gson.annotations.SerializedName
import com.rensavik.android.entities.discover.guys.StatusIcon

object ModelConstants {

    private const val STATUS_ACTIVE = "active"
    private const val STATUS_ONLINE = "online"
    private const val STATUS_OFFLINE = "offline"

    private const val PERMISSION_GRANTED = "granted"
    private const val PERMISSION_REJECTED = "rejected"

    /**
     * Only "active" and "online" give an icon; any other value, including null and "offline",
     * yields StatusIcon.NONE.
     */
    fun getStatusIconFromString(icon: String?): StatusIcon = when (icon) {
        STATUS_ACTIVE -> StatusIcon.ACTIVE
        STATUS_ONLINE -> StatusIcon.ONLINE
        else -> StatusIcon.NONE
    }

    /**
     * Gson reads and writes these constants as the lowercase strings "granted" and "rejected".
     */
    enum class PermissionStatus {
        @SerializedName(PERMISSION_GRANTED)
        GRANTED,
        @SerializedName(PERMISSION_REJECTED)
        REJECTED
    }
}
