/*
 * Decides, once the view is created, which favourites tab to open, and whether the following tab
 * may be shown. onViewCreated maps the intent action to a router call. The router calls back into
 * canShowFollowing while building each fragment.
 */
package com.rensavik.android.discover.guys.favourites

import android.content.Context

import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

class GuyFavouritesPresenter(
    val memberId: Long,
    val view: GuyFavouritesContract.GuyFavouritesView,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    override fun onViewCreated() {
        super.onViewCreated()
        // Nothing is routed unless ensureSessionExists returns true.
        if (ensureSessionExists(context, client)) {
            // A null intent or action, or an unknown action string, opens no fragment.
            view.getIntent()?.action?.let {
                when (it) {
                    "com.rensavik.android.intent.action.MY_PROFILE_MATCHES" -> router.openMemberMatches(memberId)
                    "com.rensavik.android.intent.action.MY_PROFILE_FOLLOWERS" -> router.openMemberFollowers(memberId)
                    "com.rensavik.android.intent.action.MY_PROFILE_FAVOURITES" -> router.openMemberFavourites(memberId)
                }
            }
        }
    }

    /**
     * Returns true for the session owner's own id or when the remote config flag is on. For
     * memberId 42 and session profile id 42 it returns true whatever the config says. For profile
     * id 7 with a null config it returns false, because the flag defaults to false.
     */
    fun canShowFollowing(): Boolean {
        return memberId == client.sessionKernel.session?.profile?.id
                || (FirebaseRemoteConfigHelper.getGeneralConfig()?.showGuyFollowing ?: false)
    }
}
