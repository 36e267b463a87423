package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsApi;

import retrofit2.Retrofit;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgApiModule_ProvidesTmgScheduledShowsApiFactory implements Factory<TmgScheduledShowsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public TmgApiModule_ProvidesTmgScheduledShowsApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgScheduledShowsApi get() {
    // Arguments evaluate left to right, so Retrofit is always fetched before Gson, on every call.
    return providesTmgScheduledShowsApi(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesTmgScheduledShowsApiFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesTmgScheduledShowsApiFactory(retrofitProvider, gsonProvider);
  }

  public static TmgScheduledShowsApi providesTmgScheduledShowsApi(Retrofit retrofit, Gson gson) {
    // Both arguments go straight to the module, and a null result is rejected here rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgScheduledShowsApi(retrofit, gson));
  }
}
