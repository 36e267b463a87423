/*
 * Dagger factory for GoalsStartViewModel. It keeps providers for the goals repository, the config
 * repository and the Rx transformer, and each get builds a new view model from one value of each.
 */
package io.wondrous.sns.goals.viewmodel;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GoalsRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GoalsStartViewModel_Factory implements Factory {
  public final Provider<GoalsRepository> goalsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public GoalsStartViewModel_Factory(Provider<GoalsRepository> goalsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider) {
    this.goalsRepositoryProvider = goalsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
  }

  @Override
  public final Object get() {
    // Arguments go in constructor order: goals, then config, then transformer. Every call returns
    // a fresh view model, so reusing one instance is left to whoever calls get.
    return new GoalsStartViewModel(goalsRepositoryProvider.get(), configRepositoryProvider.get(), rxTransformerProvider.get());
  }
}
