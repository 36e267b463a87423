/*
 * Builds a FollowRepository from a ParseConverter and a ParseFollowApi, both obtained lazily from
 * providers when get() runs. The static providesFollowRepository lets code that already holds both
 * instances call the module method directly and still get the non-null check.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.api.parse.ParseFollowApi;
import io.wondrous.sns.data.FollowRepository;
import io.wondrous.sns.data.parse.converters.ParseConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesFollowRepositoryFactory implements Factory<FollowRepository> {
  private final Provider<ParseConverter> converterProvider;

  private final Provider<ParseFollowApi> followApiProvider;

  public ParseDataModule_ProvidesFollowRepositoryFactory(Provider<ParseConverter> converterProvider,
      Provider<ParseFollowApi> followApiProvider) {
    this.converterProvider = converterProvider;
    this.followApiProvider = followApiProvider;
  }

  public static ParseDataModule_ProvidesFollowRepositoryFactory create(
      Provider<ParseConverter> converterProvider, Provider<ParseFollowApi> followApiProvider) {
    return new ParseDataModule_ProvidesFollowRepositoryFactory(converterProvider, followApiProvider);
  }

  public static FollowRepository providesFollowRepository(ParseConverter converter,
      ParseFollowApi followApi) {
    // A null return from ParseDataModule.providesFollowRepository becomes a NullPointerException
    // here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesFollowRepository(converter, followApi));
  }

  @Override
  public FollowRepository get() {
    // Each call asks both providers again and calls the module method again; whether that yields a
    // fresh repository depends on the providers and the module, not on this class.
    return providesFollowRepository(converterProvider.get(), followApiProvider.get());
  }
}
