/*
 * Sends privacy and profile-setting changes to the server and returns the decoded response body,
 * which is null on an error status or an empty body. Privacy updates go through the remote data
 * source, while both profile-setting methods build a ProfileSettingWrapper and call that data
 * source's apiService directly.
 */
package com.rensavik.feature.settings.data.privacy

import com.rensavik.commons.base.data.HornetRepository
import com.rensavik.feature.settings.data.ProfileSetting
import com.rensavik.feature.settings.data.ProfileSettingWrapper
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdateWrapper

/**
 * Only this module can construct it, and a data source built from apiService is used unless
 * another is passed.
 */
class PrivacySettingsRepository internal constructor(
    apiService: PrivacySettingsApiService,
    private val remoteDataSource: RemotePrivacySettingsDataSource = RemotePrivacySettingsDataSource(apiService)
) : HornetRepository() {
    suspend fun updatePrivacySettings(privacySettings: PrivacySettingsUpdate): PrivacySettingsUpdate? {
        val response = remoteDataSource.updatePrivacySettings(privacySettings)
        return response.body()
    }

    /**
     * Fixed case of updateProfileSetting, with key neighbourhoods, category feature and the
     * enabled flag as data.
     */
    suspend fun updateNeighbourhoodEnabled(enabled: Boolean): ProfileSettingWrapper? {
        val request = ProfileSettingWrapper(
            profileSetting = ProfileSetting(
                key = "neighbourhoods",
                category = "feature",
                data = enabled
            )
        )
        val response = remoteDataSource.apiService.updateProfileSetting(request)
        return response.body()
    }

    suspend fun updateProfileSetting(
        settingKey: String,
        settingCategory: String,
        boolValue: Boolean?
    ): ProfileSettingWrapper? {
        val request = ProfileSettingWrapper(
            profileSetting = ProfileSetting(
                key = settingKey,
                category = settingCategory,
                data = boolValue
            )
        )
        val response = remoteDataSource.apiService.updateProfileSetting(request)
        return response.body()
    }
}
