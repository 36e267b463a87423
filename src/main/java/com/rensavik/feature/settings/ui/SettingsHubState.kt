/*
 * Holds observable Compose state for the settings hub: a saving flag, an error and the selected
 * action. Composables that read these values recompose when they change.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.rensavik.feature.settings.domain.MainSettings
import com.rensavik.feature.settings.domain.Settings

class SettingsHubState(
  isSaving: Boolean = false,
  option: MainSettings? = null,
  error: SettingsException? = null
) {
  val isSaving: MutableState<Boolean> = mutableStateOf(isSaving)

  val error: MutableState<SettingsException?> = mutableStateOf(error)

  /**
   * Starts from the MainSettings constructor argument, but setAction accepts any Settings and can
   * clear it to null.
   */
  val action: MutableState<Settings?> = mutableStateOf(option)

  fun setAction(settings: Settings?) {
    action.value = settings
  }

  fun setIsSaving(value: Boolean) {
    isSaving.value = value
  }
}
