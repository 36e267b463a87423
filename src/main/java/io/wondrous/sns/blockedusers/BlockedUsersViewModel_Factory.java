/*
 * Builds a BlockedUsersViewModel from five dependencies: the relations repository, the Rx
 * transformer, app specifics, the config repository and a data source factory. Four come through
 * dagger.internal.Provider fields and the fifth through the concrete source factory class. get()
 * asks each of them once per call, in constructor order.
 */
package io.wondrous.sns.blockedusers;

import io.wondrous.sns.SnsAppSpecifics;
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
public final class BlockedUsersViewModel_Factory implements Factory {
  public final Provider<RelationsRepository> repositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final BlockedUsersModule_ProvidesSourceFactoryFactory sourceFactoryProvider;

  /**
   * The parameters are raw Provider types, so their element types are not checked here. A provider
   * of the wrong type surfaces only when get() passes its value to the view model constructor, as
   * a ClassCastException.
   */
  public BlockedUsersViewModel_Factory(
      Provider repositoryProvider,
      Provider rxTransformerProvider,
      Provider appSpecificsProvider,
      Provider configRepositoryProvider,
      BlockedUsersModule_ProvidesSourceFactoryFactory sourceFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.sourceFactoryProvider = sourceFactoryProvider;
  }

  @Override
  public final Object get() {
    return new BlockedUsersViewModel(
        repositoryProvider.get(),
        rxTransformerProvider.get(),
        appSpecificsProvider.get(),
        configRepositoryProvider.get(),
        (BlockedUsersDataSource.Factory) sourceFactoryProvider.get());
  }
}
