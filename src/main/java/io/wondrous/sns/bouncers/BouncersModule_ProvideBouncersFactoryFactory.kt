/*
 * Dagger factory that builds a new BouncersDataSource.Factory on each get call. It pulls a profile
 * repository and a bouncer repository from their providers at that moment rather than at
 * construction.
 */
package io.wondrous.sns.bouncers

import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.ProfileRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BouncersModule_ProvideBouncersFactoryFactory(
  private val profileRepositoryProvider: Provider<ProfileRepository>,
  private val bouncerRepositoryProvider: Provider<BouncerRepository>
) : Factory<BouncersDataSource.Factory> {
  override fun get(): BouncersDataSource.Factory {
    // Argument order matters here: the profile repository comes first, then the bouncer
    // repository.
    return BouncersDataSource.Factory(profileRepositoryProvider.get(),
        bouncerRepositoryProvider.get())
  }
}
