/*
 * Backs the nearby-members grid by overriding MembersGridFragment's title, error text, analytics
 * and ad screen names, member source and tile-tap handling. getMembers maps each client.getNearby
 * response to a plain list of member results. openProfile builds a ProfilePreviewsActivity_ intent
 * from the adapter's state and starts it directly, or through ProfileWalkthroughActivity_ when
 * prefs call for the walkthrough. The filter menu item defers to the inherited showFilters.
 */
package com.rensavik.android.fragments.grids

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.R
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity_
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.AdScreens
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.OptionsItem
import org.androidannotations.annotations.OptionsMenu
import rx.Observable

@EFragment(R.layout.fragment_grid_nearby)
@OptionsMenu(R.menu.menu_nearby)
open class NearbyGridFragment : MembersGridFragment() {

    override val errorMessage: String
        get() = resources.getString(R.string.nearby_not_available)

    override val toolbarTitle: String
        get() = resources.getString(R.string.global_nearby)

    override val analyticsScreenName = "Nearby"

    override val screenName: String
        get() = AdScreens.NEARBY

    @OptionsItem(R.id.menu_filter)
    fun menuShowFilters() = showFilters()

    override fun getMembers(page: Int, limit: Int): Observable<List<MemberList.MemberSearchResult>> {
        // The outer map is the Rx map over one response; the inner map unwraps each entry to its
        // member field.
        return client.getNearby(page, limit).map { it.members.map { it.member } }
    }

    override fun openProfile(id: Long) {
        // Analytics for when user taps on their own profile
        if (id == client.sessionKernel.session.profile.id) {
            // Logs the same own-profile event to Firebase and to Answers; null means no Firebase
            // event parameters.
            FirebaseAnalytics.getInstance(context).logEvent("Nearby_tapOnOwnProfile", null)
            Answers.getInstance().logCustom(CustomEvent("Nearby: Tap On Own Profile"))
        }

        // The intent carries every id the adapter holds, the tapped id, the page size, and hasMore
        // as the inverse of reachedEnd.
        val profileViewIntent = ProfilePreviewsActivity_.intent(this@NearbyGridFragment)
                .members(adapter.memberIds)
                .mode(840)
                .id(id)
                .hasMore(!adapter.reachedEnd)
                .pageSize(limit)
                .get()

        // Both branches use request code 667, so the result arrives under the same code whether or
        // not the walkthrough runs first.
        if(!ProfileWalkthroughActivity.shouldShow(prefs)) {
            startActivityForResult(profileViewIntent, 667)
        } else {
            ProfileWalkthroughActivity_.intent(this@NearbyGridFragment)
                    .startOnFinish(profileViewIntent)
                    .withRequestCode(667)
                    .start()
        }
    }
}
