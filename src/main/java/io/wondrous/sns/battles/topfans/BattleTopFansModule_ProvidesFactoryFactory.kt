/*
 * Dagger factory: each get() reads the args and repository from their providers and calls
 * BattleTopFansModule.providesFactory, so every call returns a fresh data source factory.
 */
package io.wondrous.sns.battles.topfans

import io.wondrous.sns.data.BattlesRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BattleTopFansModule_ProvidesFactoryFactory : Factory<BattleTopFansDataSource.Factory> {
  val argsProvider: BattleTopFansModule_ProvidesBroadcastArgsFactory

  val repositoryProvider: Provider<BattlesRepository>

  constructor(argsProvider: BattleTopFansModule_ProvidesBroadcastArgsFactory,
      repositoryProvider: Provider<BattlesRepository>) {
    this.argsProvider = argsProvider
    this.repositoryProvider = repositoryProvider
  }

  override fun get(): BattleTopFansDataSource.Factory {
    // The cast throws ClassCastException if the provider returns anything other than
    // BattleTopFansArgs.
    val args = argsProvider.get() as BattleTopFansArgs
    val repository = repositoryProvider.get()
    return BattleTopFansModule.providesFactory(args, repository)
  }
}
