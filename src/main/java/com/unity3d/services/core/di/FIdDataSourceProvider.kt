/*
 * Provides the FIdDataSource interface as an AndroidFIdDataSource, constructed around the Android
 * Context resolved from the services registry whenever the provider is invoked.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.AndroidFIdDataSource
import com.unity3d.ads.core.data.datasource.FIdDataSource

internal class FIdDataSourceProvider(
    private val registry: ServicesRegistry
) : () -> FIdDataSource {
    override fun invoke(): FIdDataSource =
        AndroidFIdDataSource(registry.resolveService(ServiceKey("", Context::class)))
}
