/*
 * Narrows the base RemoteDataSource's apiService to AccountSettingsApiService so callers reach its
 * endpoints without casting.
 */
package com.rensavik.feature.settings.data.account

import com.rensavik.commons.base.data.RemoteDataSource

class RemoteAccountSettingsDataSource(
    override val apiService: AccountSettingsApiService
) : RemoteDataSource(apiService)
