/*
 * Models the block-list actions as a sealed hierarchy that extends Settings. The single-member
 * variants carry the member search result, and the unblock-all variants carry either nothing or a
 * count.
 */
package com.rensavik.feature.settings.domain

import com.rensavik.commons.net.models.MicroMemberSearchResult
import kotlinx.serialization.Serializable

@Serializable
sealed class BlockListSettings: Settings() {
    data class Unblock(@JvmField val member: MicroMemberSearchResult): BlockListSettings()
    data class ConfirmUnblock(@JvmField val member: MicroMemberSearchResult): BlockListSettings()
    data object ConfirmUnblockAll: BlockListSettings()
    /**
     * Calling UnblockAll() with no arguments gives a count of 0.
     */
    data class UnblockAll(@JvmField val count: Int = 0): BlockListSettings()
}
