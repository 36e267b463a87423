/*
 * Constructs TmgScheduledShowsRepository from a scheduled-shows API and a TmgConverter, each taken
 * from its Provider at the moment get() is called. The constructor only stores the providers, so
 * building this factory never touches the API or the converter. create() and newInstance() are
 * static shortcuts to the same two constructors.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgScheduledShowsRepository_Factory implements Factory<TmgScheduledShowsRepository> {
  private final Provider<TmgScheduledShowsApi> apiProvider;

  private final Provider<TmgConverter> converterProvider;

  public TmgScheduledShowsRepository_Factory(Provider<TmgScheduledShowsApi> apiProvider,
      Provider<TmgConverter> converterProvider) {
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public TmgScheduledShowsRepository get() {
    // Nothing is memoised: every call returns a new repository built from whatever the two
    // providers return at that time.
    return newInstance(apiProvider.get(), converterProvider.get());
  }

  public static TmgScheduledShowsRepository_Factory create(
      Provider<TmgScheduledShowsApi> apiProvider, Provider<TmgConverter> converterProvider) {
    return new TmgScheduledShowsRepository_Factory(apiProvider, converterProvider);
  }

  public static TmgScheduledShowsRepository newInstance(TmgScheduledShowsApi api,
      TmgConverter converter) {
    return new TmgScheduledShowsRepository(api, converter);
  }
}
