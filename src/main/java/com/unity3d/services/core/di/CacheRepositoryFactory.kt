/*
 * Builds the Android cache repository by taking its nine collaborators out of the shared
 * ServicesRegistry and passing them to the AndroidCacheRepository constructor. Each one is looked
 * up by a ServiceKey that pairs a name with a class, and the result is cast to that class.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetCacheDirectory
import com.unity3d.ads.core.domain.work.DownloadPriorityQueue
import com.unity3d.services.core.network.domain.CleanupDirectory

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implementing the function type () -> CacheRepository lets this object be passed to any code that
 * only needs a no-argument producer of the repository.
 */
internal class CacheRepositoryFactory(private val registry: ServicesRegistry) : () -> CacheRepository {

  override fun invoke(): CacheRepository {
    // Two CacheDataSource bindings differ only by the names local and remote, so swapping those
    // strings would give each parameter the other source. If the registry returns an object of the
    // wrong class, the cast throws ClassCastException before the repository is built.
    return AndroidCacheRepository(
      ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
      getCacheDirectory = registry.resolveService(ServiceKey("", GetCacheDirectory::class)) as GetCacheDirectory,
      localCacheDataSource = registry.resolveService(ServiceKey("local", CacheDataSource::class)) as CacheDataSource,
      remoteCacheDataSource = registry.resolveService(ServiceKey("remote", CacheDataSource::class)) as CacheDataSource,
      context = registry.resolveService(ServiceKey("", Context::class)) as Context,
      sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
      cleanupDirectory = registry.resolveService(ServiceKey("", CleanupDirectory::class)) as CleanupDirectory,
      downloadPriorityQueue = registry.resolveService(ServiceKey("", DownloadPriorityQueue::class)) as DownloadPriorityQueue,
      createFile = registry.resolveService(ServiceKey("", CreateFile::class)) as CreateFile
    )
  }
}
