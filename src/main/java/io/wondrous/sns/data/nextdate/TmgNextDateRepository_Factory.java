/*
 * Dagger factory producing TmgNextDateRepository from a TmgNextDateApi and a TmgConverter. The
 * static create wraps the two providers; get pulls a value from each and hands them to
 * newInstance, which invokes the constructor.
 */
package io.wondrous.sns.data.nextdate;

import io.wondrous.sns.api.tmg.nextdate.TmgNextDateApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TmgNextDateRepository_Factory implements Factory<TmgNextDateRepository> {
  private final Provider<TmgNextDateApi> nextDateApiProvider;

  private final Provider<TmgConverter> converterProvider;

  public TmgNextDateRepository_Factory(Provider<TmgNextDateApi> nextDateApiProvider,
      Provider<TmgConverter> converterProvider) {
    this.nextDateApiProvider = nextDateApiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public TmgNextDateRepository get() {
    // Providers are read on each call with nothing cached, so every get yields a separate
    // repository.
    return newInstance(nextDateApiProvider.get(), converterProvider.get());
  }

  public static TmgNextDateRepository_Factory create(
      Provider<TmgNextDateApi> nextDateApiProvider, Provider<TmgConverter> converterProvider) {
    return new TmgNextDateRepository_Factory(nextDateApiProvider, converterProvider);
  }

  // Usable directly when the api and converter are already at hand, skipping providers.
  public static TmgNextDateRepository newInstance(TmgNextDateApi nextDateApi,
      TmgConverter converter) {
    return new TmgNextDateRepository(nextDateApi, converter);
  }
}
