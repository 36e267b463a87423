/*
 * Builds TmgChallengesRepository objects for a Dagger graph from seven providers. The constructor
 * and create only store the providers. Each get call then asks every provider for a value, in the
 * repository constructor's order, and passes them to newInstance, which calls that constructor
 * directly. The factory keeps no instance, so a repository is built on every get call. Whether the
 * dependencies are shared between repositories depends only on the providers passed in.
 */
package io.wondrous.sns.data.challenges;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi;
import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgChallengesRepository_Factory implements Factory<TmgChallengesRepository> {
  /**
   * Providers are kept unresolved, so no dependency is asked for until get runs.
   */
  private final Provider<TmgChallengesApi> challengesApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<TmgConverter> tmgConverterProvider;

  private final Provider<ConfigRepository> configRepoProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TmgOnboardingApi> onboardingApiProvider;

  private final Provider<SnsEconomy> snsEconomyProvider;

  /**
   * Nothing is resolved here, so a factory can be built before its dependencies can be supplied.
   */
  public TmgChallengesRepository_Factory(Provider<TmgChallengesApi> challengesApiProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<TmgConverter> tmgConverterProvider,
      Provider<ConfigRepository> configRepoProvider, Provider<Gson> gsonProvider,
      Provider<TmgOnboardingApi> onboardingApiProvider, Provider<SnsEconomy> snsEconomyProvider) {
    this.challengesApiProvider = challengesApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.tmgConverterProvider = tmgConverterProvider;
    this.configRepoProvider = configRepoProvider;
    this.gsonProvider = gsonProvider;
    this.onboardingApiProvider = onboardingApiProvider;
    this.snsEconomyProvider = snsEconomyProvider;
  }

  /**
   * Does the same as the constructor. The seven providers must come in this order, because get
   * reads them in matching positions.
   */
  public static TmgChallengesRepository_Factory create(
      Provider<TmgChallengesApi> challengesApiProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<TmgConverter> tmgConverterProvider,
      Provider<ConfigRepository> configRepoProvider, Provider<Gson> gsonProvider,
      Provider<TmgOnboardingApi> onboardingApiProvider, Provider<SnsEconomy> snsEconomyProvider) {
    return new TmgChallengesRepository_Factory(challengesApiProvider, realtimeApiProvider, tmgConverterProvider, configRepoProvider, gsonProvider, onboardingApiProvider, snsEconomyProvider);
  }

  /**
   * Builds a repository from dependencies that are already resolved, without any providers. The
   * argument order must match the TmgChallengesRepository constructor.
   */
  public static TmgChallengesRepository newInstance(TmgChallengesApi challengesApi,
      TmgRealtimeApi realtimeApi, TmgConverter tmgConverter, ConfigRepository configRepo,
      Gson gson, TmgOnboardingApi onboardingApi, SnsEconomy snsEconomy) {
    return new TmgChallengesRepository(challengesApi, realtimeApi, tmgConverter, configRepo, gson, onboardingApi, snsEconomy);
  }

  @Override
  public TmgChallengesRepository get() {
    // Calls every provider once per call and returns a new repository each time.
    return newInstance(challengesApiProvider.get(), realtimeApiProvider.get(), tmgConverterProvider.get(), configRepoProvider.get(), gsonProvider.get(), onboardingApiProvider.get(), snsEconomyProvider.get());
  }
}
