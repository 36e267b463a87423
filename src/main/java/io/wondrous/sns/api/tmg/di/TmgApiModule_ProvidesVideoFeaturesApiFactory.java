/*
 * Supplies TmgVideoFeaturesApi by resolving Retrofit from the stored provider inside get() and
 * passing it to TmgApiModule.providesVideoFeaturesApi, with no caching in the factory itself.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.videofeatures.TmgVideoFeaturesApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TmgApiModule_ProvidesVideoFeaturesApiFactory implements Factory<TmgVideoFeaturesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesVideoFeaturesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgVideoFeaturesApi get() {
    // Each call resolves Retrofit and runs the module method anew.
    return providesVideoFeaturesApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesVideoFeaturesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesVideoFeaturesApiFactory(retrofitProvider);
  }

  public static TmgVideoFeaturesApi providesVideoFeaturesApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so the
    // binding is never null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesVideoFeaturesApi(retrofit));
  }
}
