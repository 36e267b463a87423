/*
 * Creates the grid adapter wired to the fragment's ad listener, seeded with its initial list id
 * and a remove-ads callback.
 */
package com.rensavik.android.discover.guys.index

class MemberAdapterProvider(
    private val fragment: MembersGridFragment
) : () -> MembersGridFragment.MemberAdapter {

    override fun invoke() =
        MembersGridFragment.MemberAdapter(fragment.adAdapterListener).apply {
            initialMemberListId = fragment.initialMemberListId
            mRecRemoveAdsCallBack = { fragment.navigateToPremiumMembershipScreen("Ad tapRemove") }
        }
}
