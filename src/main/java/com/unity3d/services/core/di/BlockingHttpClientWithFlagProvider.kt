/*
 * Produces an HttpClient the same way as BlockingHttpClientProvider, except that the resolved
 * HttpClientProvider is invoked with true.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

internal class BlockingHttpClientWithFlagProvider(private val registry: ServicesRegistry) : () -> HttpClient {
    override operator fun invoke(): HttpClient = runBlocking(EmptyCoroutineContext) {
        // Passing true is the only difference from the flagless provider; the calling thread is
        // still blocked until invoke returns.
        registry.resolveService<HttpClientProvider>(ServiceKey("", HttpClientProvider::class)).invoke(true)
    }
}
