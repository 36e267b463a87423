/*
 * Fetches discover search content and hashtag lists from the API service, returning hashtags as a
 * plain list.
 */
package com.rensavik.feature.discover.data.search

import com.rensavik.commons.base.data.RemoteDataSource
import com.rensavik.commons.models.discover.Hashtag
import com.rensavik.feature.discover.data.DiscoverApiService
import com.rensavik.feature.discover.data.model.DiscoverSearchContent

class DiscoverDataSource(override val apiService: DiscoverApiService) : RemoteDataSource(apiService) {
    suspend fun getDiscoverSearchContent(): DiscoverSearchContent = apiService.getDiscoverContent()
    //  Hashtags
    suspend fun getHashtags(category: String): List<Hashtag> = apiService.getHashtags(category).hashtags.map { it.hashtag }
}
