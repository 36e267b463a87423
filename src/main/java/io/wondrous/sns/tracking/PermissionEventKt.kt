@file:JvmName("PermissionEventKt")

package io.wondrous.sns.tracking

import com.meetme.util.android.PermissionUtils

/**
 * Any other permission string is returned unchanged as the event name.
 */
internal fun String.toTmgPermissionEventName(): String {
    // The notification permission is reported under its own event name
    return when (this) {
        PermissionUtils.POST_NOTIFICATIONS -> "TMGNotificationPermissions"
        else -> this
    }
}
