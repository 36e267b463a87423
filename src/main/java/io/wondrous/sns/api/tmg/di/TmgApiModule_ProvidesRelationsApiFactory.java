/*
 * Builds the relations API from a Retrofit instance. get() resolves the stored Retrofit provider
 * and forwards the result to providesRelationsApi(). That method runs the module method and
 * rejects a null return. create() builds a new factory around a given provider.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.relations.internal.RelationsApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesRelationsApiFactory implements Factory<RelationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesRelationsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RelationsApi get() {
    // Nothing is cached, so each get() resolves the Retrofit and builds through the module again.
    return providesRelationsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesRelationsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesRelationsApiFactory(retrofitProvider);
  }

  public static RelationsApi providesRelationsApi(Retrofit retrofit) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesRelationsApi(retrofit));
  }
}
