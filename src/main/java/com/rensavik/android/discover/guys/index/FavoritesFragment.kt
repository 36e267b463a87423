/*
 * Grid fragment for the mutuals, fans and favorites lists. buildWith rejects any other
 * MemberListId and stores the id in the arguments under "initialMemberListId". The screen name is
 * then chosen from initialMemberListId.
 */
package com.rensavik.android.discover.guys.index

import android.os.Bundle
import com.rensavik.android.R
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

open class FavoritesFragment : MembersGridFragment() {

    /**
     * Any other list id falls back to "favorites", although buildWith only admits the three
     * handled cases.
     */
    override fun getScreenName(): String = when(initialMemberListId) {
        is MemberListId.Matches -> "mutuals"
        is MemberListId.Followers -> "fans"
        is MemberListId.Following -> "favorites"
        else -> "favorites"
    }
    override val gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig? = null
    override val errorMessage: String
        get() = getString(R.string.favourites_not_available)

    companion object {
        fun buildWith(memberListId: MemberListId): FavoritesFragment {
            if(memberListId !is MemberListId.Followers && memberListId !is MemberListId.Following && memberListId !is MemberListId.Matches) {
                throw IllegalArgumentException("Unsupported initial $memberListId")
            }
            return FavoritesFragment().apply {
                // A bundle capacity of one matches the single argument stored in it.
                arguments = Bundle(1).apply {
                    putParcelable("initialMemberListId", memberListId)
                }
            }
        }
    }

}
