/*
 * Produces an HttpClient synchronously by resolving the registered HttpClientProvider and running
 * its invoke inside runBlocking.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

internal class BlockingHttpClientProvider(private val registry: ServicesRegistry) :
    () -> HttpClient {
    /**
     * runBlocking holds the calling thread until invoke returns the client, so a thread that must
     * stay responsive should not call this.
     */
    override operator fun invoke(): HttpClient = runBlocking(EmptyCoroutineContext) {
        registry.resolveService<HttpClientProvider>(ServiceKey("", HttpClientProvider::class)).invoke()
    }
}
