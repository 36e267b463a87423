package com.rensavik.android.commons

import com.rensavik.commons.feature.discover.MemberListId

/**
 * Sealed, so a `when` over bus events can be exhaustive.
 */
sealed class ComBusEvent {
    /**
     * Both fields may be null, so handlers must allow for either being absent.
     */
    data class NavigateToDiscoverGrid(
        val action: String?,
        val memberListId: MemberListId?
    ) : ComBusEvent()
}
