/*
 * Opens the member grid through the router when the view is created, but only once a session
 * exists.
 */
package com.rensavik.android.discover.guys.index

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class StandaloneMembersGridFramePresenter(
    val view: StandaloneMembersGridFrameView,
    val router: Router,
    val memberListId: MemberListId,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {
    override fun onViewCreated() {
        super.onViewCreated()

        // When ensureSessionExists returns false the router is not called.
        if (ensureSessionExists(context, client)) {
            router.openDiscoverGuysStandalone(memberListId)
        }
    }
}
