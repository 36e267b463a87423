/*
 * Holds the privacy screen's editable toggles in a state flow seeded from the bridge's stored
 * settings, and acts as the menu listener for that screen. Action items go straight to the bridge.
 * Each toggle edits the local state, and some toggles also notify the bridge at once. After every
 * toggle it compares the state with freshly read stored settings and either publishes a save
 * action carrying the full update on the shared hub state or clears it.
 */
package com.rensavik.feature.settings.ui.privacy

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import com.rensavik.commons.di.ISimpleDi
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.settings.domain.PrivacySettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import com.rensavik.feature.settings.ui.SettingsHubState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class PrivacyViewModel @Inject constructor(
    val settingsBridge: SettingsBridge,
    private val settingsHubState: SettingsHubState,
    val simpleDi: ISimpleDi,
) : ViewModel(), HornetMenu.Listener {

    /**
     * Read once at construction; later toggles edit this copy, while the stored settings stay as
     * the baseline for the comparison below.
     */
    private val _uiState = MutableStateFlow(settingsBridge.getPrivacySettings().toState())

    val uiState = _uiState.asStateFlow()

    /**
     * Only the consent and data-request items act here; any other id is ignored.
     */
    override fun onAction(id: Any) {
        when (id) {
            PrivacySettings.Consent -> settingsBridge.onManageConsent()
            PrivacySettings.RequestData -> settingsBridge.onRequestData()
        }
    }

    override fun onToggle(id: Any, enabled: Boolean) {
        // DisableScreenshots and Invisible store whatever the bridge returns rather than enabled.
        // DisplayPreview, DisplayProfile and MembershipBadge notify the bridge and store enabled.
        // The rest change only local state until saved. An unknown id leaves the state unchanged
        // but still reruns the save-action check.
        _uiState.value = when (id) {
            PrivacySettings.DisableScreenshots -> _uiState.value.copy(disableScreenshots = settingsBridge.toggleDisableScreenshots(enabled))
            PrivacySettings.DisplayPreview -> {
                settingsBridge.onNotificationPreviewToggled(enabled)
                _uiState.value.copy(notificationPreview = enabled)
            }
            PrivacySettings.DisplayProfile -> {
                settingsBridge.onNotificationProfileToggled(enabled)
                _uiState.value.copy(notificationProfile = enabled)
            }
            PrivacySettings.Invisible -> _uiState.value.copy(invisible = settingsBridge.toggleInvisible(enabled))
            PrivacySettings.MembershipBadge -> {
                settingsBridge.onMembershipBadgeToggled(enabled)
                _uiState.value.copy(membershipBadge = enabled)
            }
            PrivacySettings.Neighbourhoods -> _uiState.value.copy(neighbourhoods = enabled)
            PrivacySettings.Newsletter -> _uiState.value.copy(newsletter = enabled)
            PrivacySettings.ShareProfile -> _uiState.value.copy(shareProfile = enabled)
            PrivacySettings.ShareUpdates -> _uiState.value.copy(sharePosts = enabled)
            PrivacySettings.ShowDistance -> _uiState.value.copy(showDistance = enabled)
            else -> _uiState.value
        }

        // Offer a save action only while the edited state differs from the stored settings
        settingsHubState.setAction(
            if (_uiState.value != settingsBridge.getPrivacySettings().toState()) {
                // The update takes every field from the current state, including username, which
                // no toggle edits. Invisible is inverted, so invisible = true is sent as visible =
                // false.
                _uiState.value.run {
                    PrivacySettings.Save(
                        update = PrivacySettingsUpdate(
                            username = username,
                            sharePosts = sharePosts,
                            disableScreenshots = disableScreenshots,
                            showDistance = showDistance,
                            neighbourhoods = neighbourhoods,
                            visible = !invisible,
                            publicProfile = shareProfile,
                            newsletter = newsletter,
                            notificationPreview = notificationPreview,
                            notificationProfile = notificationProfile,
                            showMembershipBadge = membershipBadge,
                        )
                    )
                }
            } else null
        )
    }

    /**
     * Text-value changes have no effect on this screen.
     */
    override fun onValueChanged(id: Any, value: String) {}
}
