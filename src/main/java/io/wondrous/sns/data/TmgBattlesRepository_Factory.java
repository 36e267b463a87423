/*
 * Dagger factory for TmgBattlesRepository, the widest constructor in this package. The factory
 * holds twelve providers, one per constructor parameter, and leaves them unresolved until get().
 * get() resolves each one and forwards the values to the static newInstance, which invokes the
 * repository constructor. The static create() only bundles the providers into a new factory, so
 * building the factory has no side effects on the dependency graph.
 */
package io.wondrous.sns.data;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import io.wondrous.sns.api.tmg.battles.TmgBattlesApi;
import io.wondrous.sns.api.tmg.di.ServerDelayManager;
import io.wondrous.sns.data.economy.TmgGiftsManager;
import io.wondrous.sns.data.events.EventsRepository;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.repo.TimedCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class TmgBattlesRepository_Factory implements Factory<TmgBattlesRepository> {
  // Each provider field maps one-to-one to a repository constructor parameter. Adding a dependency
  // means updating the field list, both constructors, create, get and newInstance together.
  private final Provider<TmgBattlesApi> battlesApiProvider;

  // The repository receives the TimedCache.Factory type itself rather than a ready cache instance.
  private final Provider<TimedCache.Factory> cacheFactoryProvider;

  private final Provider<TmgConverter> converterProvider;

  private final Provider<ServerDelayManager> delayManagerProvider;

  private final Provider<SnsEconomy> economyProvider;

  private final Provider<TmgGiftsManager> giftsManagerProvider;

  private final Provider<ChannelTokenManager> tokenManagerProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SnsProfileRepository> profileRepositoryProvider;

  // TmgGiftUrlUseCase_Factory in this package produces this type, so that factory's output can be
  // what this provider yields.
  private final Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  // Every parameter has a distinct Provider type, so passing the arguments in the wrong order
  // fails to compile instead of wiring the wrong dependency.
  public TmgBattlesRepository_Factory(Provider<TmgBattlesApi> battlesApiProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider, Provider<TmgConverter> converterProvider,
      Provider<ServerDelayManager> delayManagerProvider, Provider<SnsEconomy> economyProvider,
      Provider<TmgGiftsManager> giftsManagerProvider,
      Provider<ChannelTokenManager> tokenManagerProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.battlesApiProvider = battlesApiProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.converterProvider = converterProvider;
    this.delayManagerProvider = delayManagerProvider;
    this.economyProvider = economyProvider;
    this.giftsManagerProvider = giftsManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.giftUrlUseCaseProvider = giftUrlUseCaseProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public TmgBattlesRepository get() {
    // Twelve get() calls run left to right in the order newInstance expects. Unscoped bindings
    // therefore hand each new repository fresh dependencies, while scoped ones share instances. A
    // provider that throws stops construction at that point, and later providers are never
    // queried.
    return newInstance(battlesApiProvider.get(), cacheFactoryProvider.get(), converterProvider.get(), delayManagerProvider.get(), economyProvider.get(), giftsManagerProvider.get(), tokenManagerProvider.get(), eventsRepositoryProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), giftUrlUseCaseProvider.get(), inventoryRepositoryProvider.get());
  }

  // This is the static entry point that builds the factory. It only wraps the twelve providers, so
  // no dependency is created until get().
  public static TmgBattlesRepository_Factory create(Provider<TmgBattlesApi> battlesApiProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider, Provider<TmgConverter> converterProvider,
      Provider<ServerDelayManager> delayManagerProvider, Provider<SnsEconomy> economyProvider,
      Provider<TmgGiftsManager> giftsManagerProvider,
      Provider<ChannelTokenManager> tokenManagerProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    // The argument order matches the constructor's parameter order exactly.
    return new TmgBattlesRepository_Factory(battlesApiProvider, cacheFactoryProvider, converterProvider, delayManagerProvider, economyProvider, giftsManagerProvider, tokenManagerProvider, eventsRepositoryProvider, configRepositoryProvider, profileRepositoryProvider, giftUrlUseCaseProvider, inventoryRepositoryProvider);
  }

  // This builds the repository from already-resolved values without touching any provider. It is
  // what get() delegates to and can be called directly when every dependency is constructed by
  // hand.
  public static TmgBattlesRepository newInstance(TmgBattlesApi battlesApi,
      TimedCache.Factory cacheFactory, TmgConverter converter, ServerDelayManager delayManager,
      SnsEconomy economy, TmgGiftsManager giftsManager, ChannelTokenManager tokenManager,
      EventsRepository eventsRepository, ConfigRepository configRepository,
      SnsProfileRepository profileRepository, TmgGiftUrlUseCase giftUrlUseCase,
      InventoryRepository inventoryRepository) {
    // This is the single place where the repository constructor is called, so a change to the
    // constructor's signature must be reflected here and in all methods above.
    return new TmgBattlesRepository(battlesApi, cacheFactory, converter, delayManager, economy, giftsManager, tokenManager, eventsRepository, configRepository, profileRepository, giftUrlUseCase, inventoryRepository);
  }
}
