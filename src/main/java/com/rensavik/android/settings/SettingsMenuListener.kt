/*
 * Singleton settings menu listener whose callbacks all return without effect: actions for
 * MainSettings, AccountSettings and SupportSettings ids, toggles and value changes alike.
 */
package com.rensavik.android.settings

import android.content.Context
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.settings.domain.AccountSettings
import com.rensavik.feature.settings.domain.MainSettings
import com.rensavik.feature.settings.domain.SupportSettings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsMenuListener @Inject constructor(
    val context: Context,
) : HornetMenu.Listener {
    override fun onAction(id: Any) {
        // Ids of any other type match no branch and are ignored in the same way as the listed
        // ones.
        when (id) {
            is MainSettings -> {}
            is AccountSettings -> {}
            is SupportSettings -> {
                // No-op.
            }
        }
    }

    override fun onToggle(id: Any, enabled: Boolean) = Unit
    override fun onValueChanged(id: Any, value: String) = Unit
}
