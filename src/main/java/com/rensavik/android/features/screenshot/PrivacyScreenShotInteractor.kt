/*
 * Sends the prevent-screenshot profile setting to the backend through the API client held by
 * BaseInteractor.
 */
package com.rensavik.android.features.screenshot

import com.rensavik.android.commons.base.BaseInteractor
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.response.session_models.ProfileSetting
import com.rensavik.android.net.HornetApiClient
import retrofit2.Response

class PrivacyScreenShotInteractor(client: HornetApiClient? = SimpleDi.client()) : BaseInteractor(client) {

    /**
     * post the screen shot setting to backend
     * @param preventScreenShot - status of screenshot. true: prevent screenshot. false. allow screenshot
     * @return response
     */
    suspend fun postDisableScreenshot(preventScreenShot: Boolean): Response<*>? {

        // Returns null when there is no client, and also when the client's service is null,
        // because the safe call's null result is returned from inside let. Otherwise it wraps the
        // flag in a ProfileSetting with the strings prevent_screenshot and feature and returns the
        // service's Response.
        client?.let { return it.service?.postPreventScreenShot(
            PreventScreenShotRequest(
                ProfileSetting(
                    "prevent_screenshot",
                    "feature",
                    preventScreenShot
                )
            )
        )
        }?:return null
    }

}
