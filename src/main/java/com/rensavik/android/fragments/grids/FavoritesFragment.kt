/*
 * Shows one of three member lists in the shared grid, chosen by mode: 975 requests fans, 343
 * requests matches, and any other value, including the default 0, requests favourites. The same
 * mode also picks the analytics name and the ad screen, so these three switches must be kept in
 * step. Opening a profile passes the member ids, the mode, the tapped id and the paging state to
 * the profile previews screen, going through the walkthrough screen first when it is due.
 */
package com.rensavik.android.fragments.grids

import com.rensavik.android.R
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity_
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.AdScreens
import org.androidannotations.annotations.EFragment
import rx.Observable

@EFragment(R.layout.fragment_grid_nearby)
open class FavoritesFragment : MembersGridFragment() {

    /**
     * The value is not cached: getMembers, analyticsScreenName, getScreenName and openProfile each
     * read it on every call.
     */
    var mode = 0

    override val analyticsScreenName: String
        get() = when (mode) {
            975 -> "Followers"
            343 -> "Matches"
            else -> "Following"
        }

    override fun getMembers(page: Int, limit: Int): Observable<List<MemberList.MemberSearchResult>> = when (mode) {
        975 -> client.getFans(page, limit).map {
            it.members.map { it.member }
        }
        343 -> client.getMatches(page, limit).map {
            it.members.map { it.member }
        }
        else -> client.getFavourites(page, limit).map {
            it.members.map { it.member }
        }
    }

    override fun getToolbarTitle() = ""

    override fun getScreenName() = when (mode) {
        975 -> AdScreens.FANS
        343 -> AdScreens.MUTUALS
        else -> AdScreens.FAVORITES
    }

    override fun getErrorMessage(): String = getString(R.string.favourites_not_available)

    override fun openProfile(id: Long) {
        // Unlike the explore grid, this passes no location, and it builds the intent from the
        // fragment rather than from its activity.
        val profileViewIntent = ProfilePreviewsActivity_.intent(this)
                .members(adapter.memberIds)
                .mode(mode)
                .id(id)
                .hasMore(!adapter.reachedEnd)
                .pageSize(limit)
                .get()
        if (!ProfileWalkthroughActivity.shouldShow(prefs)) {
            startActivityForResult(profileViewIntent, 667)
        } else {
            ProfileWalkthroughActivity_.intent(this)
                    .startOnFinish(profileViewIntent)
                    .withRequestCode(667)
                    .start()
        }
    }
}
