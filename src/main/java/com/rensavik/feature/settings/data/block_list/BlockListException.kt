/*
 * Defines the two block-list outcomes reported as errors, an empty list and a general failure,
 * each tied to a string resource id.
 */
package com.rensavik.feature.settings.data.block_list

import com.rensavik.feature.settings.R
import com.rensavik.feature.settings.ui.SettingsException

sealed class BlockListException(override val messageId: Int) : SettingsException(messageId) {
    data object Empty : BlockListException(R.string.settings_title)
    data object Error : BlockListException(R.string.settings_title_blocked)
}
