/*
 * Builds a child router for the members grid whose parent is the router of the hosting context, so
 * profile and search navigation from the grid runs inside that parent's fragment context. The host
 * must implement RouterProvider and expose a BaseRouter. Otherwise construction fails with
 * IllegalStateException or ClassCastException.
 */
package com.rensavik.android.discover.guys.index

import android.os.Bundle
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.RouterProvider

class ChildRouterProvider(private val fragment: MembersGridFragment) : () -> ChildRouter {
    override fun invoke(): ChildRouter {
        // A null context also fails the safe cast and reaches the throw.
        val parentRouterProvider = (fragment.context as? RouterProvider)
            ?: throw IllegalStateException("${fragment::class.java.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}")

        return object : ChildRouter(fragment.context!!, parentRouterProvider.router as BaseRouter) {
            override fun openProfileViewer(
                profileId: Long,
                ownProfile: Boolean,
                options: Bundle?,
                memberListId: MemberListId,
                pageSize: Int,
                chatReferrerId: Long?
            ) {
                parentRouter.withFragmentContext(fragment) {
                    super.openProfileViewer(
                        profileId, fragment.presenter.isOwnProfile(profileId), options, memberListId, pageSize, chatReferrerId
                    )
                }
            }

            override fun openGuysSearchStandalone(
                openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?
            ) {
                parentRouter.withFragmentContext(fragment) {
                    // Every standalone search request from this grid is turned into the
                    // grid-specific search route.
                    openGuysSearchFromGrid(openFromX, openFromY, currentMemberListId, options)
                }
            }
        }
    }
}
