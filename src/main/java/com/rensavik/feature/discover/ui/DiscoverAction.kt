/*
 * Two actions: clearing an error, or changing the member list type.
 */
package com.rensavik.feature.discover.ui

import com.rensavik.commons.feature.discover.MemberListType

sealed class DiscoverAction {
    data object ErrorCleared: DiscoverAction()
    data class MemberListChanged(val listType: MemberListType): DiscoverAction()
}
