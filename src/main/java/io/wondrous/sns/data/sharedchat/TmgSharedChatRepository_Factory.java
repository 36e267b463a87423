/*
 * Wires a TmgSharedChatRepository out of six dependencies: the shared chat API, the converter, the
 * DAO, local storage, the realtime API and a Gson instance. Each dependency is held as a Provider
 * and resolved only inside get(), so building the factory creates none of them. get() resolves all
 * six and passes them to newInstance, which calls the repository constructor in the same order.
 * create() and the public constructor are equivalent ways to obtain the factory.
 */
package io.wondrous.sns.data.sharedchat;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.sharedchat.SharedChatDao;
import sns.data.db.sharedchat.TmgSharedChatLocalStorage;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
public final class TmgSharedChatRepository_Factory implements Factory<TmgSharedChatRepository> {
  private final Provider<TmgSharedChatApi> apiProvider;

  private final Provider<TmgConverter> converterProvider;

  private final Provider<SharedChatDao> daoProvider;

  private final Provider<TmgSharedChatLocalStorage> localStorageProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<Gson> gsonProvider;

  public TmgSharedChatRepository_Factory(Provider<TmgSharedChatApi> apiProvider,
      Provider<TmgConverter> converterProvider, Provider<SharedChatDao> daoProvider,
      Provider<TmgSharedChatLocalStorage> localStorageProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
    this.daoProvider = daoProvider;
    this.localStorageProvider = localStorageProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgSharedChatRepository get() {
    // All six providers are asked on every call, in field order, so each repository receives
    // whatever its providers return at that moment.
    return newInstance(apiProvider.get(), converterProvider.get(), daoProvider.get(), localStorageProvider.get(), realtimeApiProvider.get(), gsonProvider.get());
  }

  public static TmgSharedChatRepository_Factory create(Provider<TmgSharedChatApi> apiProvider,
      Provider<TmgConverter> converterProvider, Provider<SharedChatDao> daoProvider,
      Provider<TmgSharedChatLocalStorage> localStorageProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<Gson> gsonProvider) {
    return new TmgSharedChatRepository_Factory(apiProvider, converterProvider, daoProvider, localStorageProvider, realtimeApiProvider, gsonProvider);
  }

  // The parameter order matches the TmgSharedChatRepository constructor exactly, so a reordering
  // there has to be mirrored here and in get().
  public static TmgSharedChatRepository newInstance(TmgSharedChatApi api, TmgConverter converter,
      SharedChatDao dao, TmgSharedChatLocalStorage localStorage, TmgRealtimeApi realtimeApi,
      Gson gson) {
    return new TmgSharedChatRepository(api, converter, dao, localStorage, realtimeApi, gson);
  }
}
