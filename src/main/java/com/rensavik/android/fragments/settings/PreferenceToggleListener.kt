/*
 * Handles a settings switch change by writing the new value to one of two notification preference
 * keys, picked by preferenceIndex, and then copying it into the Compose state the switch reads.
 */
package com.rensavik.android.fragments.settings

import androidx.compose.runtime.MutableState

class PreferenceToggleListener(
    private val fragment: VideoChatSettingsFragment,
    private val isAlertEnabled: MutableState<Boolean>,
    private val preferenceIndex: Int
) : (Boolean) -> Unit {


    override fun invoke(checked: Boolean) {

        // 0 stores the call vibration setting, any other value the high-priority notification setting
        when (preferenceIndex) {
            0 -> fragment.notificationPrefs.setBoolean("callNotificationsVibrate", checked)
            else -> fragment.notificationPrefs.setBoolean("highPriorityCallNotifications", checked)

        }

        isAlertEnabled.value = checked
    }
}
