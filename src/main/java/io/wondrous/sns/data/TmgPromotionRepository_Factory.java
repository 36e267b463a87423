/*
 * Builds TmgPromotionRepository objects for Dagger by holding one Provider per constructor
 * dependency and resolving them only when get() is called. get() pulls a converter, three API
 * clients, the config repository, a Gson instance and a cache factory, then hands them to
 * newInstance, which calls the repository constructor directly. create() is the static way to wire
 * the providers in, and newInstance() serves callers that already hold the dependency objects.
 */
package io.wondrous.sns.data;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi;
import io.wondrous.sns.api.tmg.promotion.TmgPromotionApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.repo.SingleItemCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty qualifier and scope metadata mean each dependency is matched by its type alone and the
 * factory keeps no scope of its own, so any reuse of the result has to come from outside this
 * class.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgPromotionRepository_Factory implements Factory<TmgPromotionRepository> {
  private final Provider<TmgConverter> tmgConverterProvider;

  private final Provider<TmgPromotionApi> promotionApiProvider;

  private final Provider<TmgOnboardingApi> onboardingApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SingleItemCache.Factory> cacheFactoryProvider;

  // Only stores the providers and does no null checks, so a null provider is kept as is and fails
  // with a NullPointerException only when get() dereferences it.
  public TmgPromotionRepository_Factory(Provider<TmgConverter> tmgConverterProvider,
      Provider<TmgPromotionApi> promotionApiProvider,
      Provider<TmgOnboardingApi> onboardingApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<SingleItemCache.Factory> cacheFactoryProvider) {
    this.tmgConverterProvider = tmgConverterProvider;
    this.promotionApiProvider = promotionApiProvider;
    this.onboardingApiProvider = onboardingApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  @Override
  public TmgPromotionRepository get() {
    // Each call asks every provider again and builds a new repository, since nothing is stored
    // between calls. Java evaluates the arguments left to right, so if one provider throws, the
    // later ones are never asked and no repository is built.
    return newInstance(tmgConverterProvider.get(), promotionApiProvider.get(), onboardingApiProvider.get(), realtimeApiProvider.get(), configRepositoryProvider.get(), gsonProvider.get(), cacheFactoryProvider.get());
  }

  public static TmgPromotionRepository_Factory create(Provider<TmgConverter> tmgConverterProvider,
      Provider<TmgPromotionApi> promotionApiProvider,
      Provider<TmgOnboardingApi> onboardingApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<SingleItemCache.Factory> cacheFactoryProvider) {
    return new TmgPromotionRepository_Factory(tmgConverterProvider, promotionApiProvider, onboardingApiProvider, realtimeApiProvider, configRepositoryProvider, gsonProvider, cacheFactoryProvider);
  }

  // Argument order must match the repository constructor. All seven parameter types are distinct,
  // so swapping two arguments fails to compile rather than quietly passing a value to the wrong
  // parameter.
  public static TmgPromotionRepository newInstance(TmgConverter tmgConverter,
      TmgPromotionApi promotionApi, TmgOnboardingApi onboardingApi, TmgRealtimeApi realtimeApi,
      ConfigRepository configRepository, Gson gson, SingleItemCache.Factory cacheFactory) {
    return new TmgPromotionRepository(tmgConverter, promotionApi, onboardingApi, realtimeApi, configRepository, gson, cacheFactory);
  }
}
