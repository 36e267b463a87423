/*
 * Shows a members grid for a given location. The latitude and longitude arrive as string fragment
 * arguments and are parsed to doubles for each explore request, and again when a profile is
 * opened. Each page of explore results is reduced to its member objects for the shared grid.
 * Opening a profile passes the grid's member ids, the location, the paging state and the tapped id
 * to the profile previews screen, going through the walkthrough screen first when it is due. The
 * options menu's filter item calls showFilters.
 */
package com.rensavik.android.fragments.grids

import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity_
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.AdScreens
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.OptionsItem
import org.androidannotations.annotations.OptionsMenu
import rx.Observable

@EFragment(R.layout.fragment_grid_nearby)
@OptionsMenu(R.menu.menu_explore_grid)
open class ExploreGridFragment : MembersGridFragment() {
    @FragmentArg
    lateinit var latitude: String

    @FragmentArg
    lateinit var longitude: String

    override val analyticsScreenName = "Explore"

    override fun getMembers(page: Int, limit: Int): Observable<List<MemberList.MemberSearchResult>> = client.explore(LatLng(latitude.toDouble(), longitude.toDouble()), page, limit)
            .map {
                it.members.map { it.member }
            }

    override fun getToolbarTitle(): String = getString(R.string.global_explore)

    override fun getScreenName() = AdScreens.EXPLORE

    override fun openProfile(id: Long) {
        val profileViewIntent = ProfilePreviewsActivity_.intent(activity)
                .members(adapter.memberIds)
                .latLng(LatLng(latitude.toDouble(), longitude.toDouble()))
                .mode(759)
                .id(id)
                .hasMore(!adapter.reachedEnd)
                .pageSize(limit)
                .get()
        // The walkthrough branch receives the same previews intent and the same request code 667
        // that the direct branch uses.
        if (!ProfileWalkthroughActivity.shouldShow(prefs)) {
            startActivityForResult(profileViewIntent, 667)
        } else {
            ProfileWalkthroughActivity_.intent(this)
                    .startOnFinish(profileViewIntent)
                    .withRequestCode(667)
                    .start()
        }
    }

    @OptionsItem(R.id.menu_grid_filters)
    fun menuShowFilters() {
        showFilters()
    }

    override fun getErrorMessage(): String = getString(R.string.exploring_not_available)
}
