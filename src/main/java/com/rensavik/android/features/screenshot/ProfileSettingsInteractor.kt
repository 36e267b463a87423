/*
 * Sends boolean feature settings to the API through BaseInteractor.handleRequest. Each method
 * wraps its value in a ProfileSetting with category "feature" inside a ProfileSettingRequest. The
 * caller's success and error callbacks are handed to handleRequest unchanged. The two methods
 * differ only in the setting key and the service endpoint they call.
 */
package com.rensavik.android.features.screenshot

import com.rensavik.android.commons.base.BaseInteractor
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient
import com.rensavik.feature.settings.data.ProfileSetting

/**
 * The client defaults to the one from SimpleDi and may be null.
 */
class ProfileSettingsInteractor(client: HornetApiClient? = SimpleDi.client()): BaseInteractor(client) {
    fun postDisableScreenshot(preventScreenShot: Boolean,
                                       onSuccess: (Any?) -> Unit,
                                       onError: (Any?) -> Unit){
        // If the client or its service is null, the request lambda makes no call and yields null.
        handleRequest(
            request = {
                client?.service?.postPreventScreenShot(
                    ProfileSettingRequest(
                        profileSetting = ProfileSetting(
                            key = "prevent_screenshot",
                            category = "feature",
                            data = preventScreenShot)))
            },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Built the same way as postDisableScreenshot, but it uses another key and posts through
     * postProfileSetting instead.
     */
    fun updateProfileSetting(
            checked: Boolean,
            success: (Any?) -> Unit,
            error: (Any?) -> Unit) {
        handleRequest(
                request = {
                    client?.service?.postProfileSetting(
                            ProfileSettingRequest(
                                    profileSetting = ProfileSetting(
                                            key = "show_hornet_x_profile_link",
                                            category = "feature",
                                            data = checked
                                    )
                            ))
                },
                onSuccess = success,
                onError = error
        )
    }}
