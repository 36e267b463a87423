/*
 * Dagger factory for GoalsViewModel. It holds providers for the goals repository, the Rx
 * transformer and the app specifics, and builds a new view model from them on each get.
 */
package io.wondrous.sns.goals.viewmodel;

import io.wondrous.sns.SnsAppSpecifics;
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
public final class GoalsViewModel_Factory implements Factory {
  public final Provider<GoalsRepository> goalsRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public GoalsViewModel_Factory(Provider<GoalsRepository> goalsRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.goalsRepositoryProvider = goalsRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read once per call, and the values go in constructor order: repository,
    // then transformer, then app specifics. Reusing a view model is left to the caller of get.
    return new GoalsViewModel(goalsRepositoryProvider.get(), rxTransformerProvider.get(), appSpecificsProvider.get());
  }
}
