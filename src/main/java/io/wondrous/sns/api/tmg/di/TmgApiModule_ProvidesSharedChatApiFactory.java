/*
 * Builds a TmgSharedChatApi from a Retrofit. get takes a Retrofit from the stored provider and
 * hands it to TmgApiModule.providesSharedChatApi through the static helper. The helper throws a
 * NullPointerException if the module returns null, and create only wraps the provider.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgApiModule_ProvidesSharedChatApiFactory implements Factory<TmgSharedChatApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesSharedChatApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgSharedChatApi get() {
    // The provider is asked for a Retrofit on every call rather than once at construction, so it
    // is resolved only when an API object is requested.
    return providesSharedChatApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesSharedChatApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesSharedChatApiFactory(retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this directly, skipping the provider but keeping
   * the null check on the module result.
   */
  public static TmgSharedChatApi providesSharedChatApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesSharedChatApi(retrofit));
  }
}
