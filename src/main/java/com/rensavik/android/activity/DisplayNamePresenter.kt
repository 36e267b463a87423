/*
 * Sends a display-name change to the server as a selective profile update. Once the update
 * succeeds, it applies the same change to the cached session profile, saves the session and tells
 * DisplayNameActivity to finish.
 */
package com.rensavik.android.activity

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

class DisplayNamePresenter(val view: DisplayNameActivity, context: Context,
                           client: HornetApiClient = HornetApiClientImpl.getInstance(context)) :
        LifecycleBoundPresenter(context, client) {

    /**
     * One wrapper serves the presenter's whole life, so every setDisplayName call adds to the same
     * update object.
     */
    val profileUpdateWrapper: ProfileSelectiveUpdateWrapper by mainThreadLazy {
        ProfileSelectiveUpdateWrapper()
    }

    private val currentProfileUpdate: ProfileSelectiveUpdate
        get() {
            return profileUpdateWrapper.profileSelectiveUpdate
        }

    fun setDisplayName(displayName: String) {
        currentProfileUpdate.addChange("display_name", displayName)
        triggerProfileUpdate()
    }

    private fun triggerProfileUpdate() {
        // Throws a null pointer exception when no session exists. The profile is fetched before
        // the request so that the success handler updates this same instance.
        val profile = client.sessionKernel.session!!.profile
        val profileUpdate = profileUpdateWrapper.profileSelectiveUpdate

        // Results arrive on the main thread because the success handler calls into the activity.
        // The subscription is kept in compositeDisposable.
        val updateProfileResultsSingle = client.updateProfile(profileUpdateWrapper)
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
        compositeDisposable.add(updateProfileResultsSingle.subscribeBy(
                onError = { },
                onSuccess = { _ ->
                    profile.update(profileUpdate)

                    client.sessionKernel.saveKernel(client.sessionKernel.session!!)


                    view.onDisplayNameSet()
                }
        ))

    }
}
