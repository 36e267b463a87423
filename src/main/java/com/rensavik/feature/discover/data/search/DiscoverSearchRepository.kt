/*
 * Serves discover search sections and hashtags through DiscoverDataSource, keeping each result in
 * memory so later calls skip the network. Hashtags are cached per category string, and sections
 * are cached in one field.
 */
package com.rensavik.feature.discover.data.search

import com.rensavik.commons.base.data.HornetRepository
import com.rensavik.commons.models.discover.Hashtag
import com.rensavik.feature.discover.data.DiscoverApiService
import com.rensavik.feature.discover.data.model.DiscoverSearchContent

class DiscoverSearchRepository(
    apiService: DiscoverApiService,
    private val remoteDataSource: DiscoverDataSource = DiscoverDataSource(apiService)
) : HornetRepository() {
    var discoverSearchContent: DiscoverSearchContent? = null

    //  Hashtags
    private val hashtagsMap = mutableMapOf<String, List<Hashtag>>()
    private suspend fun getHashtags(category: String): List<Hashtag> {
        // A category is fetched only when it has no cached entry; if the fetch throws, nothing is
        // stored and the next call tries again.
        return hashtagsMap[category] ?: remoteDataSource.getHashtags(category).apply {
            hashtagsMap[category] = this
        }
    }
    suspend fun getPopularHashtags(): List<Hashtag> {
        return getHashtags("popular")
    }

    //  Sections
    suspend fun getDiscoverSearchContent(): DiscoverSearchContent? {
        // Setting discoverSearchContent back to null makes the next call fetch again.
        if (discoverSearchContent == null)
            discoverSearchContent = remoteDataSource.getDiscoverSearchContent()
        return discoverSearchContent
    }
}
