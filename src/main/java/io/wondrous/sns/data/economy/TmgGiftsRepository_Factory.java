/*
 * Builds TmgGiftsRepository from seventeen providers. They cover an Android Context, the TMG chat,
 * live, gifts, economy, user, battles and video call APIs, a converter, two kinds of
 * configuration, SnsEconomy, the gifts manager, the inventory and events repositories, a sort
 * helper and a gift URL use case. The constructor and create() only store the providers, and
 * nothing is resolved until get(). get() reads every provider and passes the values by position to
 * newInstance, which calls the TmgGiftsRepository constructor. A new dependency must therefore sit
 * at the same position in the constructor, create(), get() and newInstance.
 */
package io.wondrous.sns.data.economy;

import android.content.Context;

import io.wondrous.sns.api.tmg.battles.TmgBattlesApi;
import io.wondrous.sns.api.tmg.chat.TmgChatApi;
import io.wondrous.sns.api.tmg.economy.TmgEconomyApi;
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi;
import io.wondrous.sns.api.tmg.live.TmgLiveApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.TmgGiftUrlUseCase;
import io.wondrous.sns.data.config.LegacyHostAppConfig;
import io.wondrous.sns.data.events.EventsRepository;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgGiftsRepository_Factory implements Factory<TmgGiftsRepository> {
  /**
   * The Android Context is handed straight to the repository, and which Context it is gets decided
   * by the binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TmgChatApi> chatApiProvider;

  private final Provider<TmgLiveApi> liveApiProvider;

  private final Provider<TmgGiftsApi> giftsApiProvider;

  private final Provider<TmgEconomyApi> economyApiProvider;

  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<TmgBattlesApi> battlesApiProvider;

  /**
   * The TmgConverter is passed through to the repository, and the same converter type is also
   * injected into TmgShoutoutsRepository.
   */
  private final Provider<TmgConverter> tmgConverterProvider;

  /**
   * LegacyHostAppConfig is distinct from the ConfigRepository in configRepositoryProvider, and the
   * repository receives both in separate argument slots.
   */
  private final Provider<LegacyHostAppConfig> configProvider;

  private final Provider<TmgVideoCallApi> videoCallApiProvider;

  private final Provider<SnsEconomy> snsEconomyProvider;

  /**
   * Supplies the TmgGiftsManager, which TmgGiftsManager_Factory in this package builds from
   * config, inventory and the process lifecycle.
   */
  private final Provider<TmgGiftsManager> giftsManagerProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  /**
   * Supplies the TmgGiftsSortHelper, which TmgGiftsSortHelper_Factory builds from the same
   * ConfigRepository and InventoryRepository types that this factory also injects directly.
   */
  private final Provider<TmgGiftsSortHelper> sortHelperProvider;

  /**
   * This is a ConfigRepository, the same type that TmgGiftsManager and TmgGiftsSortHelper take as
   * a dependency.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider;

  /**
   * The constructor only stores the providers and creates no dependency, so a broken binding first
   * shows up at the first get().
   */
  public TmgGiftsRepository_Factory(Provider<Context> contextProvider,
      Provider<TmgChatApi> chatApiProvider, Provider<TmgLiveApi> liveApiProvider,
      Provider<TmgGiftsApi> giftsApiProvider, Provider<TmgEconomyApi> economyApiProvider,
      Provider<TmgUserApi> userApiProvider, Provider<TmgBattlesApi> battlesApiProvider,
      Provider<TmgConverter> tmgConverterProvider, Provider<LegacyHostAppConfig> configProvider,
      Provider<TmgVideoCallApi> videoCallApiProvider, Provider<SnsEconomy> snsEconomyProvider,
      Provider<TmgGiftsManager> giftsManagerProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<TmgGiftsSortHelper> sortHelperProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.chatApiProvider = chatApiProvider;
    this.liveApiProvider = liveApiProvider;
    this.giftsApiProvider = giftsApiProvider;
    this.economyApiProvider = economyApiProvider;
    this.userApiProvider = userApiProvider;
    this.battlesApiProvider = battlesApiProvider;
    this.tmgConverterProvider = tmgConverterProvider;
    this.configProvider = configProvider;
    this.videoCallApiProvider = videoCallApiProvider;
    this.snsEconomyProvider = snsEconomyProvider;
    this.giftsManagerProvider = giftsManagerProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.giftUrlUseCaseProvider = giftUrlUseCaseProvider;
  }

  @Override
  public TmgGiftsRepository get() {
    // Resolves all seventeen providers left to right, with contextProvider first and
    // giftUrlUseCaseProvider last. If any provider throws, no repository is built, and each
    // successful call builds a new TmgGiftsRepository.
    return newInstance(contextProvider.get(), chatApiProvider.get(), liveApiProvider.get(), giftsApiProvider.get(), economyApiProvider.get(), userApiProvider.get(), battlesApiProvider.get(), tmgConverterProvider.get(), configProvider.get(), videoCallApiProvider.get(), snsEconomyProvider.get(), giftsManagerProvider.get(), inventoryRepositoryProvider.get(), eventsRepositoryProvider.get(), sortHelperProvider.get(), configRepositoryProvider.get(), giftUrlUseCaseProvider.get());
  }

  /**
   * This static counterpart to the constructor returns a new factory on every call, unlike the
   * single shared instance used by the type adapter factories.
   */
  public static TmgGiftsRepository_Factory create(Provider<Context> contextProvider,
      Provider<TmgChatApi> chatApiProvider, Provider<TmgLiveApi> liveApiProvider,
      Provider<TmgGiftsApi> giftsApiProvider, Provider<TmgEconomyApi> economyApiProvider,
      Provider<TmgUserApi> userApiProvider, Provider<TmgBattlesApi> battlesApiProvider,
      Provider<TmgConverter> tmgConverterProvider, Provider<LegacyHostAppConfig> configProvider,
      Provider<TmgVideoCallApi> videoCallApiProvider, Provider<SnsEconomy> snsEconomyProvider,
      Provider<TmgGiftsManager> giftsManagerProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<TmgGiftsSortHelper> sortHelperProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider) {
    return new TmgGiftsRepository_Factory(contextProvider, chatApiProvider, liveApiProvider, giftsApiProvider, economyApiProvider, userApiProvider, battlesApiProvider, tmgConverterProvider, configProvider, videoCallApiProvider, snsEconomyProvider, giftsManagerProvider, inventoryRepositoryProvider, eventsRepositoryProvider, sortHelperProvider, configRepositoryProvider, giftUrlUseCaseProvider);
  }

  /**
   * Creates a repository straight from ready values without using providers, and the arguments
   * must follow the order of the TmgGiftsRepository constructor.
   */
  public static TmgGiftsRepository newInstance(Context context, TmgChatApi chatApi,
      TmgLiveApi liveApi, TmgGiftsApi giftsApi, TmgEconomyApi economyApi, TmgUserApi userApi,
      TmgBattlesApi battlesApi, TmgConverter tmgConverter, LegacyHostAppConfig config,
      TmgVideoCallApi videoCallApi, SnsEconomy snsEconomy, TmgGiftsManager giftsManager,
      InventoryRepository inventoryRepository, EventsRepository eventsRepository,
      TmgGiftsSortHelper sortHelper, ConfigRepository configRepository,
      TmgGiftUrlUseCase giftUrlUseCase) {
    return new TmgGiftsRepository(context, chatApi, liveApi, giftsApi, economyApi, userApi, battlesApi, tmgConverter, config, videoCallApi, snsEconomy, giftsManager, inventoryRepository, eventsRepository, sortHelper, configRepository, giftUrlUseCase);
  }
}
