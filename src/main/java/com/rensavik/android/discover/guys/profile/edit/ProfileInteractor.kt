/*
 * Reads pronoun lookups and sends selective profile updates through the API client. A successful
 * update is copied into the local profile, the member store and the saved session. Results reach
 * callers only through the three callbacks.
 */
package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.commons.isSmsVerification
import com.rensavik.android.models.net.lookup.PronounLookup
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.utils.ApiErrorUtil

import kotlinx.coroutines.GlobalScope

class ProfileInteractor(val client : HornetApiClient) : ProfileInteractorInterface {
    /**
     * Returns null when the lookup kernel has no lookups loaded.
     */
    override fun getPronouns(): ArrayList<PronounLookup>? {
        val lookupLists = client.lookupKernel.lookups
        return lookupLists?.pronouns
    }

    override fun updateProfile(
        profileUpdateWrapper: ProfileSelectiveUpdateWrapper,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onDone: () -> Unit
    ) {
        client.sessionKernel.onResume()
        // Without a session profile nothing is sent: onFailure and then onDone run, and the method
        // returns.
        val profile = client.sessionKernel.session?.profile ?: return run {
            onFailure()
            onDone()
        }

        val profileSelectiveUpdate = profileUpdateWrapper.profileSelectiveUpdate

        GlobalScope.launch({
            val response = client.service.updateProfileNew(profileUpdateWrapper)
            val rawResponse = response.raw()
            // On HTTP success the same selective update that was sent is applied to the local
            // profile before it is stored and the session is saved.
            if (rawResponse.isSuccessful) {

                profile.update(profileSelectiveUpdate)
                MembersRepositoryImpl.storeMember(profile)
                client.sessionKernel.onResume()
                client.sessionKernel.session
                    ?.apply {
                        client.sessionKernel.saveKernel(this)
                    }
                onSuccess()
            } else {
                onFailure()
            }
            onDone()
        },{
            // Failure is reported only when handleApiError returns false and the error is not SMS
            // verification, and onDone runs in either case.
            if (!ApiErrorUtil.handleApiError(it, null) && !it.isSmsVerification()) {
                onFailure()
            }
            onDone()
        } )
    }
}
