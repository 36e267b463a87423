package io.wondrous.sns.bouncers

import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.ProfileRepository
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * Each get() pulls both repositories from their providers and builds a new
 * BouncersDataSource.Factory. Nothing is cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BouncersModule_ProvideBouncersFactoryFactory(
  private val profileRepositoryProvider: Provider<ProfileRepository>,
  private val bouncerRepositoryProvider: Provider<BouncerRepository>
) : Factory<BouncersDataSource.Factory> {
  override fun get(): BouncersDataSource.Factory {
    return BouncersDataSource.Factory(profileRepositoryProvider.get(),
        bouncerRepositoryProvider.get())
  }
}
