/*
 * Creates a ProfileRepository from a ParseConverter, a ParseProfileApi and a TimedCache.Factory.
 * get() resolves the three providers in that order and delegates to
 * ParseDataModule.providesProfileRepository, with the static helper adding the non-null check. The
 * cache factory arrives as a dependency, so any caching behaviour of the repository is configured
 * outside this class.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.api.parse.ParseProfileApi;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.parse.converters.ParseConverter;
import io.wondrous.sns.repo.TimedCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ParseConverter> converterProvider;

  /**
   * Despite its name, this provider supplies the ParseProfileApi that becomes the parseProfileApi
   * argument of the module method.
   */
  private final Provider<ParseProfileApi> snsApiProvider;

  private final Provider<TimedCache.Factory> cacheFactoryProvider;

  public ParseDataModule_ProvidesProfileRepositoryFactory(Provider<ParseConverter> converterProvider,
      Provider<ParseProfileApi> snsApiProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    this.converterProvider = converterProvider;
    this.snsApiProvider = snsApiProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  public static ParseDataModule_ProvidesProfileRepositoryFactory create(
      Provider<ParseConverter> converterProvider, Provider<ParseProfileApi> snsApiProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    return new ParseDataModule_ProvidesProfileRepositoryFactory(converterProvider, snsApiProvider, cacheFactoryProvider);
  }

  public static ProfileRepository providesProfileRepository(ParseConverter converter,
      ParseProfileApi parseProfileApi, TimedCache.Factory cacheFactory) {
    // A null repository from the module turns into a NullPointerException at this point instead of
    // an injected null.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesProfileRepository(converter, parseProfileApi, cacheFactory));
  }

  @Override
  public ProfileRepository get() {
    // Every call re-reads all three providers and calls the module method again; no instance is
    // kept between calls.
    return providesProfileRepository(converterProvider.get(), snsApiProvider.get(), cacheFactoryProvider.get());
  }
}
