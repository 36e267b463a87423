/*
 * Presenter for the congrats screen, built on LifecycleBoundPresenter with a context and an API
 * client that defaults to the one HornetApiClientImpl.getInstance returns for that context. It
 * keeps a nullable view reference, which onDestroyView clears before the base teardown, and calls
 * configureView on each resume.
 */
package com.rensavik.android.discover.guys.profile.badge.congrats

import android.content.Context

import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class HornetBadgeCongratsPresenter (
    var view: HornetBadgeCongratsView?,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)) :
    LifecycleBoundPresenter(context, client){

    private var account: SessionData.Session.Account? = null
    var profile: FullMemberWrapper.FullMember? = null
        private set

    private var profileUpdateWrapper: ProfileSelectiveUpdateWrapper? = ProfileSelectiveUpdateWrapper()
    /**
     * Returns null when the wrapper itself has been set to null.
     */
    private fun getCurrentProfileUpdate(): ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate? {
        return profileUpdateWrapper?.profileSelectiveUpdate
    }

    override fun onResume() {
        super.onResume()

        configureView()
    }

    override fun onDestroyView() {
        view = null
        super.onDestroyView()
    }

    private fun configureView() {

    }
}
