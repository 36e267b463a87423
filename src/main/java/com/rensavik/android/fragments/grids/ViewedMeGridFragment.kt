/*
 * Backs the grid of members who viewed the current user, built on MembersGridFragment with no
 * errorMessage override of its own. getMembers fetches three pages on the first load and single
 * pages afterwards, and openProfile launches the profile previews the same way as the other grids.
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
open class ViewedMeGridFragment : MembersGridFragment() {

    override val analyticsScreenName = "WhoCheckedYouOut"

    override fun getMembers(page: Int, limit: Int): Observable<List<MemberList.MemberSearchResult>> {
        // The first load fetches pages 1 to 3 one after another
        return if (page == 1) {
            // concatMap requests each page only after the previous one completes, so the lists
            // arrive in page order. With limit 20 this gives three emissions of up to 20 members
            // each, and an error on any page ends the stream.
            Observable.just(1, 2, 3)
                    .concatMap { p ->  client.getViewedMe(p, limit).map { it.members.map { it.member } } }
        } else {
            client.getViewedMe(page, limit).map { it.members.map { it.member } }
        }
    }

    override val toolbarTitle: String
        get() = getString(R.string.buzz_who_check_me_out)

    override val screenName: String
        get() = AdScreens.VIEWED_ME

    override fun openProfile(id: Long) {
        // The preview intent gets the adapter's ids, the tapped id, the page size and hasMore,
        // which is the inverse of reachedEnd.
        val profileViewIntent = ProfilePreviewsActivity_.intent(this@ViewedMeGridFragment)
                .members(adapter.memberIds)
                .mode(16)
                .id(id)
                .hasMore(!adapter.reachedEnd)
                .pageSize(limit)
                .get()

        // Request code 667 is used whether the preview starts at once or after the walkthrough
        // finishes.
        if(!ProfileWalkthroughActivity.shouldShow(prefs)) {
            startActivityForResult(profileViewIntent, 667)
        } else {
            ProfileWalkthroughActivity_.intent(this@ViewedMeGridFragment)
                    .startOnFinish(profileViewIntent)
                    .withRequestCode(667)
                    .start()
        }
    }
}
