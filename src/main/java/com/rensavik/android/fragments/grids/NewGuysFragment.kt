/*
 * Backs the new-members grid, with the same openProfile flow as NearbyGridFragment but its own
 * mode value and no filter menu or own-profile analytics. Members come from client.getRecent, and
 * it reuses the nearby grid layout.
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
open class NewGuysFragment : MembersGridFragment() {

    override val analyticsScreenName = "NewGuys"

    override val toolbarTitle: String
        get() = getString(R.string.buzz_new_guys_title)

    override val errorMessage: String
        get() = resources.getString(R.string.new_guys_not_available)

    override val screenName: String
        get() = AdScreens.NEW_GUYS

    override fun getMembers(page: Int, limit: Int): Observable<List<MemberList.MemberSearchResult>> {
        // Each response is unwrapped to its member fields, so a page yields one list of member
        // results.
        return client.getRecent(page, limit).map { it.members.map { it.member } }
    }

    override fun openProfile(id: Long) {
        // The preview intent gets the adapter's loaded ids, the tapped id, the page size and
        // whether more pages remain.
        val profileViewIntent = ProfilePreviewsActivity_.intent(this@NewGuysFragment)
                .members(adapter.memberIds)
                .mode(151)
                .id(id)
                .hasMore(!adapter.reachedEnd)
                .pageSize(limit)
                .get()

        // When the walkthrough is due, it receives the preview intent to start on finish, keeping
        // request code 667 on both paths.
        if(!ProfileWalkthroughActivity.shouldShow(prefs)) {
            startActivityForResult(profileViewIntent, 667)
        } else {
            ProfileWalkthroughActivity_.intent(this@NewGuysFragment)
                    .startOnFinish(profileViewIntent)
                    .withRequestCode(667)
                    .start()
        }
    }
}
