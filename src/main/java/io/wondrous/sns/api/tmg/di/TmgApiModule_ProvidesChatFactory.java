/*
 * Supplies a TmgChatApi from two dependencies: get() reads Retrofit and Gson from their stored
 * providers and passes both to TmgApiModule.providesChat.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.chat.TmgChatApi;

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
public final class TmgApiModule_ProvidesChatFactory implements Factory<TmgChatApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Both providers are only stored here, and neither is read until get(), so building this factory
   * never asks for a Retrofit or a Gson.
   */
  public TmgApiModule_ProvidesChatFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgChatApi get() {
    return providesChat(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesChatFactory create(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesChatFactory(retrofitProvider, gsonProvider);
  }

  public static TmgChatApi providesChat(Retrofit retrofit, Gson gson) {
    // A null from the module method fails at this check rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesChat(retrofit, gson));
  }
}
