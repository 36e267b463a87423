/*
 * Builds a GetLatestWebViewConfiguration from the WebviewConfigurationDataSource resolved from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class ServiceProviderInitialize1125(
    private val registry: ServicesRegistry
) : () -> GetLatestWebViewConfiguration {

    override fun invoke(): GetLatestWebViewConfiguration {
        // A fresh instance is built per call around the resolved source.
        return GetLatestWebViewConfiguration(
            registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource
        )
    }
}
