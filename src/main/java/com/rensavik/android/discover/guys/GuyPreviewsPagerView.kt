/*
 * The contract the presenter drives: it reads the paging sizes, pushes member ids and the focused
 * fragment, and passes retry and cancel callbacks when loading fails.
 */
package com.rensavik.android.discover.guys

import com.rensavik.android.fragments.profiles.ProfilePreviewFragment

interface GuyPreviewsPagerView {
    var focusedProfilePreviewFragment: ProfilePreviewFragment?
    val displayedMembersCount: Int
    val perPage: Int

    fun addMemberIds(memberIds: List<Long>)
    fun setCurrentMemberId(memberId: Long)

    fun onMemberIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit)
    fun cancelAndFinish()
}
