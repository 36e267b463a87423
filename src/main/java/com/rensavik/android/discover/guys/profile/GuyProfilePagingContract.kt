/*
 * Declares how the profile pager presenter talks to its activity. The view takes member batches,
 * load failures with retry and cancel callbacks, and the selected member. GuyProfilePager lets
 * page fragments register by position.
 */
package com.rensavik.android.discover.guys.profile

import com.rensavik.android.models.net.response.MemberList

interface GuyProfilePagingContract {

    interface GuyProfilePagingPresenter

    interface GuyProfilePagingView {

        fun addMemberSearchResults(memberSearchResults: List<MemberList.MemberSearchResult>?)

        fun gridEntitlementExpired()

        fun onMemberIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit)

        val displayedMembersCount: Int

        val perPage: Int

        fun setCurrentMemberId(memberId: Long)

        fun cancelAndFinish()

    }

    interface GuyProfilePager {
        fun put(position: Int, fragment: GuyProfileFragment)
    }

}
