/*
 * Sends a privacy settings update through the API and re-wraps the reply, so callers get the
 * returned profile on success or the original status code and error body on failure.
 */
package com.rensavik.feature.settings.data.privacy

import com.rensavik.commons.base.data.RemoteDataSource
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

internal class RemotePrivacySettingsDataSource(override val apiService: PrivacySettingsApiService) : RemoteDataSource(apiService) {
    suspend fun updatePrivacySettings(update: PrivacySettingsUpdate): Response<PrivacySettingsUpdate?> {
        val response = apiService.updatePrivacySettings(update.wrapper)

        return if (response.raw().isSuccessful) {
            Response.success(response.body()?.profile)
        } else {
            // When the server sent no error body, an empty one with no media type is passed,
            // because Response.error takes a non-null body.
            Response.error(response.raw().code, response.errorBody() ?: "".toResponseBody(null))
        }
    }
}
