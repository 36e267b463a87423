/*
 * Supplies the profile API by passing a Retrofit to the module's providesProfile(). get() takes
 * that Retrofit from the stored provider. The static providesProfile() lets a caller pass one
 * directly. Both paths end in the same null check.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;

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
public final class TmgApiModule_ProvidesProfileFactory implements Factory<TmgProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesProfileFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgProfileApi get() {
    // The provider lookup and the module call are repeated on every call.
    return providesProfile(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesProfileFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesProfileFactory(retrofitProvider);
  }

  public static TmgProfileApi providesProfile(Retrofit retrofit) {
    // Throws a NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesProfile(retrofit));
  }
}
