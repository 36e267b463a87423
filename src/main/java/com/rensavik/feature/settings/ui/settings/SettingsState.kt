/*
 * Immutable UI snapshot holding whether buzz messages are currently paused.
 */
package com.rensavik.feature.settings.ui.settings

internal data class SettingsState(
    val pauseBuzzMessage: Boolean,
)
