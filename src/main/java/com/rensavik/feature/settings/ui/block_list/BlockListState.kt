/*
 * Holds the open confirmation dialog; null means none is shown.
 */
package com.rensavik.feature.settings.ui.block_list

import com.rensavik.feature.settings.domain.BlockListSettings

data class BlockListState(
    val dialog: BlockListSettings? = null
)
