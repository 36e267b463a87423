/*
 * Wires the ad-viewer request executor with the IO dispatcher, the HTTP client and the
 * cached-asset lookup, all taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.services.core.network.core.HttpClient

import kotlinx.coroutines.CoroutineDispatcher

internal class ExecuteAdViewerRequestFactory(private val registry: ServicesRegistry) : () -> ExecuteAdViewerRequest {

  override fun invoke(): ExecuteAdViewerRequest {
    // The name io_dispatcher selects the dispatcher, keeping it apart from the default_dispatcher
    // and main_dispatcher keys that these files bind to the same CoroutineDispatcher class.
    return AndroidExecuteAdViewerRequest(
      ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
      httpClient = registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient,
      getCachedAsset = registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset
    )
  }
}
