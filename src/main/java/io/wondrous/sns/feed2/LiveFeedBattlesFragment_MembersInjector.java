/*
 * Sets LiveFeedBattlesFragment.dataSourceFactory from a provider of
 * SnsDataSourceLiveFeedBattle.Factory, the type taken from the usecase package. injectMembers
 * fetches one instance and passes it to the static injectDataSourceFactory, which also serves
 * callers that already hold a factory.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.datasource.usecase.SnsDataSourceLiveFeedBattle;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedBattlesFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedBattlesFragment_MembersInjector implements MembersInjector<LiveFeedBattlesFragment> {
  private final Provider<SnsDataSourceLiveFeedBattle.Factory> dataSourceFactoryProvider;

  public LiveFeedBattlesFragment_MembersInjector(Provider<SnsDataSourceLiveFeedBattle.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public static MembersInjector<LiveFeedBattlesFragment> create(Provider<SnsDataSourceLiveFeedBattle.Factory> dataSourceFactoryProvider) {
    return new LiveFeedBattlesFragment_MembersInjector(dataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedBattlesFragment instance) {
    // One provider lookup per injection; injecting the same fragment again overwrites the field
    // with whatever the provider then returns.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
  }

  public static void injectDataSourceFactory(LiveFeedBattlesFragment instance, SnsDataSourceLiveFeedBattle.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }
}
