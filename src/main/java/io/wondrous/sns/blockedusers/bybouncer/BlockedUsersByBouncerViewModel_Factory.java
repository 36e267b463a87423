/*
 * Constructs a BlockedUsersByBouncerViewModel from six dependencies: relations repository, Rx
 * transformer, app specifics, the bouncer activity Args, a BlockedUsersDataSource.Factory and the
 * config repository. Four arrive as dagger.internal.Provider fields, while args and the source
 * factory are held as the concrete module factory classes from the di package. Every get() call
 * queries all six once, in constructor order, and passes the results straight through.
 */
package io.wondrous.sns.blockedusers.bybouncer;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.blockedusers.BlockedUsersDataSource;
import io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerModule_ProvidesArgsFactory;
import io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerModule_ProvidesSourceFactoryFactory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersByBouncerViewModel_Factory implements Factory {
  public final Provider<RelationsRepository> repositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final BlockedUsersByBouncerModule_ProvidesArgsFactory argsProvider;

  public final BlockedUsersByBouncerModule_ProvidesSourceFactoryFactory sourceFactoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Four of these parameters are raw Provider types, so passing them in the wrong order still
   * compiles. A mismatch shows up only as a ClassCastException when get() runs.
   */
  public BlockedUsersByBouncerViewModel_Factory(
      Provider repositoryProvider,
      Provider rxTransformerProvider,
      Provider appSpecificsProvider,
      BlockedUsersByBouncerModule_ProvidesArgsFactory argsProvider,
      BlockedUsersByBouncerModule_ProvidesSourceFactoryFactory sourceFactoryProvider,
      Provider configRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.argsProvider = argsProvider;
    this.sourceFactoryProvider = sourceFactoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The two module factories' results are cast to BlockedUsersByBouncerActivity.Args and
    // BlockedUsersDataSource.Factory; a value of any other type fails at that cast.
    return new BlockedUsersByBouncerViewModel(
        repositoryProvider.get(),
        rxTransformerProvider.get(),
        appSpecificsProvider.get(),
        (BlockedUsersByBouncerActivity.Args) argsProvider.get(),
        (BlockedUsersDataSource.Factory) sourceFactoryProvider.get(),
        configRepositoryProvider.get());
  }
}
