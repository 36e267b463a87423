/*
 * Sends profile navigation from this screen through the base router, first comparing the target id
 * with memberId of the activity held by the provider.
 */
package com.rensavik.android.discover.guys

import android.content.Context
import android.os.Bundle

import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.routing.BaseRouter

// Navigation to the profile that is already shown is ignored
class GuyShowRouter internal constructor(private final val provider: RouterProvider, context: Context) : BaseRouter(context) {
    override fun openProfileViewer(profileId: Long, ownProfile: Boolean, options: Bundle?, memberListId: MemberListId, pageSize: Int, chatReferrerId: Long?) {

        if (profileId != this.provider.activity.memberId) {

            super.openProfileViewer(profileId, ownProfile, options, memberListId, pageSize, chatReferrerId)
        }
    }

    /**
     * Opens one profile as a single-entry list, MemberListId.Single of that id with page size 1,
     * so the viewer gets a list holding only that profile.
     */
    fun openProfileDetails(profileId: Long, ownProfile: Boolean, options: Bundle?, chatReferrerId: Long?) {

        if (profileId != this.provider.activity.memberId) {

            super.openProfileViewer(profileId, ownProfile, options, MemberListId.Single(profileId), 1, chatReferrerId)
        }
    }
}
