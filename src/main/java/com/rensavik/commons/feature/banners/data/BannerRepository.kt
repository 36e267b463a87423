/*
 * Builds the banner repository on HornetRepository. By default it makes a remote data source from
 * the given API service and a new local data source.
 */
package com.rensavik.commons.feature.banners.data

import com.rensavik.commons.base.data.HornetRepository

class BannerRepository(
    apiService: BannerApiService,
    val remoteDataSource: RemoteBannerDataSource = RemoteBannerDataSource(apiService),
    localDataSource: LocalBannerDataSource = LocalBannerDataSource(),
) : HornetRepository(remoteDataSource, localDataSource)
