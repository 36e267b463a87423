package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.goals.TmgGoalsApi;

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
public final class TmgApiModule_ProvidesTmgGoalsApiFactory implements Factory<TmgGoalsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgGoalsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgGoalsApi get() {
    // Every call resolves Retrofit again and runs the module method again.
    return providesTmgGoalsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgGoalsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgGoalsApiFactory(retrofitProvider);
  }

  public static TmgGoalsApi providesTmgGoalsApi(Retrofit retrofit) {
    // The module's result is checked here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgGoalsApi(retrofit));
  }
}
