/*
 * Declares the contract between a profile presenter and its view. The presenter side is an empty
 * marker interface. The view side takes callbacks for follow state and follow failures, progress,
 * the honey currency account, photo access, badge navigation, notes, sharing and closing after a
 * block, and it exposes the lite member.
 */
package com.rensavik.android.discover.guys.profile

import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList

interface GuyProfileContract {

    interface GuyProfilePresenter

    interface GuyProfileView {

        fun updateHoneyAccount(honeyAccount: CurrencyAccount?)

        fun onFollowStateChanged(followingNow: Boolean, isFan: Boolean)

        fun showProgressIndicator()

        fun hideProgressIndicator()

        fun enableFollowButton()

        /**
         * Hands the view a retry callback, so it can offer to repeat the failed follow change.
         */
        fun onFollowStateChangeFailure(followingNow: Boolean, retryCallback: () -> Unit)

        fun onSendStingFailure(MessageRes:Int)

        fun showAddNoteDialog(interimNote: String?)

        fun photoStateChanged(accessLevel: FullMemberWrapper.PhotosAccess)

        fun updateHornetBadgeImageView()

        fun navigateToHornetBadgeScreen()

        fun navigateToHornetBadgeInfoScreen()

        fun closeActivityAfterBlock()

        fun bind(fullMember: Any)

        fun showShareIntent()

        val liteMember: MemberList.MemberSearchResult?

        fun memberIsNull()
    }
}
