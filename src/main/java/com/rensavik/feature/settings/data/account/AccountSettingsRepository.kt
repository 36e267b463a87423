/*
 * Wraps the given account API service in a RemoteAccountSettingsDataSource unless a data source is
 * passed in explicitly.
 */
package com.rensavik.feature.settings.data.account

import com.rensavik.commons.base.data.HornetRepository

class AccountSettingsRepository(
    apiService: AccountSettingsApiService,
    private val remoteDataSource: RemoteAccountSettingsDataSource = RemoteAccountSettingsDataSource(
        apiService
    )
) : HornetRepository() {
}
