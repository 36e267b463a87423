/*
 * Shows a members grid for one member list, with no grid paywall config and the screen name
 * followers_index. buildWith passes the list id in the initialMemberListId argument.
 */
package com.rensavik.android.discover.guys.index

import android.os.Bundle
import android.os.Parcelable
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

class StandaloneMembersGridFragment : MembersGridFragment() {

    companion object {
        fun buildWith(memberListId: MemberListId): StandaloneMembersGridFragment =
            StandaloneMembersGridFragment().apply {
                arguments = Bundle(1).apply {
                    // The cast throws ClassCastException when the MemberListId is not Parcelable.
                    putParcelable("initialMemberListId", memberListId as Parcelable)
                }
            }
    }

    override val gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig? = null

    override fun getScreenName(): String = "followers_index"

}
