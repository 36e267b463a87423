/*
 * Lifecycle-bound presenter for the badge info screen, built from a view, a context and an API
 * client that defaults to HornetApiClientImpl.getInstance for that context. Every onResume runs
 * configureView, and onDestroyView clears the view reference before the base class runs its own
 * teardown.
 */
package com.rensavik.android.discover.guys.profile.badge.info

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class HornetBadgeInfoPresenter(view: HornetBadgeInfoView?, context: Context,
                               client: HornetApiClient = HornetApiClientImpl.getInstance(context)) : LifecycleBoundPresenter(context, client) {
    var view: HornetBadgeInfoView? = view
    private var account: SessionData.Session.Account? = null
    val profile: FullMemberWrapper.FullMember? = null
    private var profileUpdateWrapper: ProfileSelectiveUpdateWrapper? = ProfileSelectiveUpdateWrapper()

    /**
     * Gives null when the wrapper itself is null, otherwise the wrapper's current selective
     * update.
     */
    private fun getCurrentProfileUpdate(): ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate? {
        return profileUpdateWrapper?.profileSelectiveUpdate
    }

    override fun onResume() {
        super.onResume()
        configureView()
    }

    override fun onDestroyView() {
        // Cleared before super runs so the presenter no longer holds the destroyed screen.
        view = null
        super.onDestroyView()
    }

    private fun configureView() {

    }

}
