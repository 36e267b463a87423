/*
 * Produces an SnsTagsDataSource from a ParseVideoApi, a SingleItemCache.Factory and a
 * ParseConverter. All three come from providers at get() time and go straight to
 * ParseDataModule.providesParseTagsDataSource. Unlike most sibling factories, the converter is the
 * last argument here. The cache factory is injected rather than made in this class, so its
 * lifetime is set by whoever binds it.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.api.parse.ParseVideoApi;
import io.wondrous.sns.data.parse.converters.ParseConverter;
import io.wondrous.sns.repo.SingleItemCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.tags.data.SnsTagsDataSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesParseTagsDataSourceFactory implements Factory<SnsTagsDataSource> {
  private final Provider<ParseVideoApi> videoApiProvider;

  /**
   * Supplies the SingleItemCache.Factory that the module method receives. In the shown code such a
   * factory comes from ParseDataModule.providesSingleCacheFactory.
   */
  private final Provider<SingleItemCache.Factory> factoryProvider;

  private final Provider<ParseConverter> converterProvider;

  public ParseDataModule_ProvidesParseTagsDataSourceFactory(Provider<ParseVideoApi> videoApiProvider,
      Provider<SingleItemCache.Factory> factoryProvider,
      Provider<ParseConverter> converterProvider) {
    this.videoApiProvider = videoApiProvider;
    this.factoryProvider = factoryProvider;
    this.converterProvider = converterProvider;
  }

  public static ParseDataModule_ProvidesParseTagsDataSourceFactory create(
      Provider<ParseVideoApi> videoApiProvider, Provider<SingleItemCache.Factory> factoryProvider,
      Provider<ParseConverter> converterProvider) {
    return new ParseDataModule_ProvidesParseTagsDataSourceFactory(videoApiProvider, factoryProvider, converterProvider);
  }

  public static SnsTagsDataSource providesParseTagsDataSource(ParseVideoApi videoApi,
      SingleItemCache.Factory factory, ParseConverter converter) {
    // Throws a NullPointerException if the module returns null, so a non-null data source is
    // guaranteed to callers.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesParseTagsDataSource(videoApi, factory, converter));
  }

  @Override
  public SnsTagsDataSource get() {
    // Providers are queried in argument order: video API, then cache factory, then converter.
    return providesParseTagsDataSource(videoApiProvider.get(), factoryProvider.get(), converterProvider.get());
  }
}
