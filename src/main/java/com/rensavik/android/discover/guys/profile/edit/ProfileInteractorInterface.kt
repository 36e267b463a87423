/*
 * Pronoun lookup and an asynchronous profile update; in ProfileInteractor, onDone runs after every
 * outcome.
 */
package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.models.net.lookup.PronounLookup
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper

interface ProfileInteractorInterface {

    fun getPronouns() : ArrayList<PronounLookup>?

    fun updateProfile(profileUpdateWrapper : ProfileSelectiveUpdateWrapper, onSuccess: () -> Unit, onFailure: () -> Unit, onDone: () -> Unit)

}
