/*
 * Builds the ServerDateInterceptor from a ServerDelayManager taken from the stored provider. get()
 * resolves the manager and forwards it to providesServerDateInterceptor(), which calls the module
 * method and rejects null. The interceptor it yields is one of the inputs to the OkHttpClient
 * factory.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.internal.ServerDateInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesServerDateInterceptorFactory implements Factory<ServerDateInterceptor> {
  private final Provider<ServerDelayManager> managerProvider;

  public TmgApiModule_ProvidesServerDateInterceptorFactory(
      Provider<ServerDelayManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ServerDateInterceptor get() {
    // The manager is looked up again on each call, and a fresh interceptor comes from the module
    // each time.
    return providesServerDateInterceptor(managerProvider.get());
  }

  public static TmgApiModule_ProvidesServerDateInterceptorFactory create(
      Provider<ServerDelayManager> managerProvider) {
    return new TmgApiModule_ProvidesServerDateInterceptorFactory(managerProvider);
  }

  public static ServerDateInterceptor providesServerDateInterceptor(
      ServerDelayManager serverDelayManager) {
    // Throws a NullPointerException when the module returns null, so the OkHttpClient factory
    // never receives a null interceptor from here.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesServerDateInterceptor(serverDelayManager));
  }
}
