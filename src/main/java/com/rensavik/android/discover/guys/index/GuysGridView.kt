/*
 * Extends the members grid view contract with selecting a member list and showing the applied
 * search criteria text with its filter flags.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.commons.feature.discover.MemberListId

interface GuysGridView : MembersGridView {
    fun setSelectedMemberListId(memberListId: MemberListId)
    fun showAppliedSearchCriteria(criteriaText: CharSequence, isClearPossible: Boolean, isAnyFilterEnabled: Boolean, isExploringTheWorld: Boolean)
}
