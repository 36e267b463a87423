package com.rensavik.android.features.permissions

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseActivity

/**
 * Action 0 opens the app settings; any other action stops asking for the notifications permission.
 */
class NotificationsPermissionAction(
    private val activity: BaseActivity,
    private val action: Int
) : () -> Unit {

    /**
     * Writes the same flag that NotificationsPermissionController reads, so any nonzero action
     * stops automatic notification requests.
     */
    override fun invoke() {
        when (action) {
            0 -> SimpleDi.startAppSettings(activity)
            else -> PermissionsSharedPrefs(activity).baseSharedPrefs.sharedPref?.edit()
                ?.putBoolean("shouldNeverAskNotificationsPermissionAgain", true)?.commit()
        }
    }
}
