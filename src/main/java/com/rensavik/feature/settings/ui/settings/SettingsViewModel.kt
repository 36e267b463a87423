/*
 * Turns HornetMenu callbacks into calls on SettingsBridge and exposes the buzz-pause flag as a
 * read-only StateFlow. The flag is first read from the bridge. A toggle sets it at once, then it
 * is re-read from the bridge after the background write. Privacy saves are guarded by the saving
 * flag in the injected SettingsHubState, which other holders of that state can also watch. Bridge
 * calls that may fail run in a supervisor scope whose handler discards their errors.
 */
package com.rensavik.feature.settings.ui.settings

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.utils.launchWithDebounce
import com.rensavik.feature.settings.domain.BlockListSettings
import com.rensavik.feature.settings.domain.MainSettings
import com.rensavik.feature.settings.domain.PrivacySettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.SupportSettings
import com.rensavik.feature.settings.domain.VideoChatSettings
import com.rensavik.feature.settings.ui.SettingsHubState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
internal class SettingsViewModel @Inject constructor(
    val settingsBridge: SettingsBridge,
    val settingsHubState: SettingsHubState,
) : ViewModel(), HornetMenu.Listener {

    /**
     * Read once at construction, so the first emitted state already matches the stored preference.
     */
    private val _uiState = MutableStateFlow(SettingsState(settingsBridge.getBuzzPaused()))

    val uiState = _uiState.asStateFlow()

    // Failures in these jobs are swallowed and do not cancel sibling jobs.
    private val supervisorScope: CoroutineScope =
        viewModelScope + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }

    override fun onToggle(id: Any, value: Boolean) {
        when (id) {
            MainSettings.ShowAds -> {
                settingsBridge.toggleShowAds()
            }

            MainSettings.BuzzMessage -> {
                // Set before the write so the switch reflects the tap at once.
                _uiState.value = _uiState.value.copy(pauseBuzzMessage = value)
                supervisorScope.launchWithDebounce(key = id) {
                    try {
                        settingsBridge.pauseBuzzMessage(value)
                    } catch (e: CancellationException) {
                        // Rethrown so a cancelled job stops here instead of re-reading and
                        // overwriting the state.
                        throw e
                    } catch (e: Exception) {
                        // Falls through to the re-read below.
                    }
                    // Re-reads the stored value so a failed write reverts the switch to whatever
                    // the bridge holds.
                    _uiState.value = _uiState.value.copy(pauseBuzzMessage = settingsBridge.getBuzzPaused())
                }
            }
        }
    }

    override fun onAction(id: Any) {
        when {
            id is MainSettings -> {
                settingsBridge.onSettingPressed(id)
            }

            id is PrivacySettings.Save -> {
                // Ignores repeat presses while a save is pending, so a second press cannot start
                // an overlapping save.
                if (settingsHubState.isSaving.value) {
                    return
                }

                settingsHubState.setIsSaving(true)
                viewModelScope.launch {
                    delay(750L)
                    // A null update skips the save but still clears the saving flag and the
                    // pending action.
                    id.update?.let {
                        settingsBridge.savePrivacySettings(it)
                    }
                    settingsHubState.setIsSaving(false)
                    settingsHubState.setAction(null)
                }
            }

            id is VideoChatSettings.UnblockAll -> {
                id.unblock()
            }

            id is BlockListSettings.UnblockAll -> {
                // Launched in the supervisor scope so a failing unblock is discarded without
                // cancelling other jobs.
                supervisorScope.launch {
                    settingsBridge.unblockAll()
                }
            }

            id == MainSettings.Privacy -> {
            }

            id is SupportSettings -> {
                settingsBridge.onSupportAction(id)
            }
        }
    }

    override fun onValueChanged(id: Any, value: String) {
    }
}
