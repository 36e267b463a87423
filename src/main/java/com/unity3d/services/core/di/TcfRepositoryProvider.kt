/*
 * Provides the TcfRepository interface as an AndroidTcfRepository built over the registry's
 * TcfDataSource.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.repository.AndroidTcfRepository
import com.unity3d.ads.core.data.repository.TcfRepository

internal class TcfRepositoryProvider(private val registry: ServicesRegistry) : () -> TcfRepository {
    /**
     * Callers receive only the interface type, so changing the implementation means changing just
     * this expression.
     */
    override operator fun invoke(): TcfRepository =
        AndroidTcfRepository(registry.resolveService<TcfDataSource>(ServiceKey("", TcfDataSource::class)))
}
