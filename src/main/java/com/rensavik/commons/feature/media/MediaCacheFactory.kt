/*
 * Holds one shared cache data source factory, null until something assigns it.
 */
package com.rensavik.commons.feature.media

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.CacheDataSource

@UnstableApi
object MediaCacheFactory {
    var cacheDataSourceFactory: CacheDataSource.Factory? = null
}
