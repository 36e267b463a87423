/*
 * Lifecycle-bound presenter for the private photos screen. On each resume it reads the profile and
 * account from the client's session and sends the session's private photo list to the view.
 * Profile and account stay null until the first resume. The view is cleared in onDestroyView, so
 * later pushes do nothing.
 */
package com.rensavik.android.discover.guys.profile.edit.private_photos

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class EditPrivatePhotosPresenter(
        var view: EditPrivatePhotosView?,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    private var profileUpdateWrapper : ProfileSelectiveUpdateWrapper? = ProfileSelectiveUpdateWrapper()

    private val currentProfileUpdate: ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate?
        get() = profileUpdateWrapper?.profileSelectiveUpdate

    private var profile: FullMemberWrapper.FullMember? = null
    private var account : SessionData.Session.Account? = null

    override fun onResume() {
        super.onResume()
        configureView()
    }

    private fun configureView() {
        profile = client.sessionKernel.session?.profile
        account = client.sessionKernel.session?.account

        view?.loadFeaturedAndPrivatePhotos(getPrivatePhotos())
    }

    fun getProfile(): FullMemberWrapper.FullMember? {
        return this.profile
    }

    fun isPremium(): Boolean {
        // Returns false when there is no account or no premium data.
        return account?.premium?.isActive ?: false
    }

    override fun onDestroyView() {
        // Cleared before super so that no further calls reach a destroyed view.
        view = null
        super.onDestroyView()
    }

    fun getPrivatePhotos(): ArrayList<PhotoWrapper>{
        return client.sessionKernel.privatePhotos
    }

    fun getPrivatePhotoCount(): Int {
        // Counts the entries in the session kernel's private photo list.
        return getPrivatePhotos().size
    }
}
