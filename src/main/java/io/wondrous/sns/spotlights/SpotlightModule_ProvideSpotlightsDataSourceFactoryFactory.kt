/*
 * Dagger factory that builds a SpotlightsDetailsDataSource.Factory for a spotlight user. Each
 * get() reads the user id from the user id factory, which takes it from fragment arguments, and
 * takes the repository from its provider. It then constructs a new data source factory, and
 * nothing is cached between calls.
 */
package io.wondrous.sns.spotlights

import io.wondrous.sns.data.SpotlightsRepository
import io.wondrous.sns.data.model.spotlight.SpotlightsDetailsDataSource
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SpotlightModule_ProvideSpotlightsDataSourceFactoryFactory(
    val userIdProvider: SpotlightModule_ProvideUserIdFactory,
    val spotlightsRepositoryProvider: Provider<SpotlightsRepository>
) : Factory<SpotlightsDetailsDataSource.Factory> {

    override fun get(): SpotlightsDetailsDataSource.Factory {
        val userId = userIdProvider.get() as String
        val spotlightsRepository = spotlightsRepositoryProvider.get()
        return SpotlightsDetailsDataSource.Factory(spotlightsRepository, userId)
    }
}
