/*
 * Builds the discover hub's presenter and a router whose navigation calls act on the hub's tabs: 0
 * for the guys grid, 1 for stories, 2 for places. Each route does nothing unless the fragment
 * passes isValid(). The guys and places routes store the requested list id on the hub fragment
 * before switching tabs. If the child fragment already exists, they also hand the value to it
 * directly.
 */
package com.rensavik.android.discover

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.rensavik.android.core.BaseActivity
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.features.home.discovery.DiscoverHubFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.helpers.isValid

class DiscoverHubFragmentHelper {
    fun buildPresenter(view: DiscoverHubView, router: Router, activity: BaseActivity): DiscoverHubPresenter {
        // The BaseActivity is cast to Activity. The view and router are passed through unchanged.
        return DiscoverHubPresenter(view, router, activity as Activity)
    }

    fun buildRouter(fragment: DiscoverHubFragment, context: Context): Router {
        // The anonymous router keeps the fragment from the enclosing call and overrides four
        // navigation methods of BaseRouter.
        return object : BaseRouter(context) {
            override fun openDiscoverGuys(memberListId: MemberListId, memberAction: String?) {
                if (fragment.isValid()) {
                    // These values are written before the tab switch, so the fragment holds them
                    // whether or not the grid child exists yet.
                    fragment.initialGuysGridMemberListId = memberListId
                    fragment.initialGuysGridMemberAction = memberAction
                    fragment.switchToTab(0)
                    if (fragment.guysGridFragment != null)
                        // When the grid already exists, the new list id is also emitted on its
                        // presenter's membersListIdSubject.
                        fragment.guysGridFragment!!.presenter.membersListIdSubject.onNext(memberListId)
                }
            }

            override fun openDiscoverStories() {
                if (fragment.isValid()) {
                    fragment.switchToTab(1)
                }
            }

            override fun openDiscoverPlaces(placesListId: PlacesListId) {
                if (fragment.isValid()) {
                    fragment.initialPlacesListId = placesListId
                    fragment.switchToTab(2)
                    if (fragment.placesListFragment != null)
                        // This mirrors the guys route: the places child, if present, gets the
                        // landing state for the requested list id.
                        fragment.placesListFragment!!.selectLandingState(placesListId)
                }
            }

            override fun openGuysSearchFromGrid(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) {
                // If grid is showing then just ask it to open the search to keep current listid
                if (fragment.isValid()) {
                    fragment.switchToTab(0)
                    if (fragment.guysGridFragment != null)
                        // The open coordinates and options are forwarded. The third argument is
                        // passed as null.
                        fragment.guysGridFragment!!.presenter.onOpenSearchButtonClick(openFromX, openFromY, null, options)
                }
            }

        }
    }
}
