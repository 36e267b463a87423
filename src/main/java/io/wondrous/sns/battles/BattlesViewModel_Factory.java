/*
 * Assembles a BattlesViewModel from nine dependencies: six arrive as Provider fields and three as
 * concrete factories that are stored under Provider types. The constructor only records them. Each
 * call to get resolves every one and passes them by position into the view model constructor, so a
 * new view model, and a new end-time resolver, is made on each call. The field order can change
 * freely, but the argument order in get has to match BattlesViewModel's constructor.
 */
package io.wondrous.sns.battles;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.battles.prefs.BattlesGiftsIconsAnimatePreference;
import io.wondrous.sns.battles.prefs.BattlesGiftsOnboardingPreference;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesGiftIconAnimatePreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesGiftsOnboardingPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<SnsClock> snsClockProvider;

  /**
   * Resolving through this field runs BattleEndTimeResolver_Factory.get, which builds a new
   * resolver each time.
   */
  public final Provider<BattleEndTimeResolver> battleEndTimeResolverProvider;

  public final Provider<BattlesGiftsIconsAnimatePreference> battlesGiftsIconsAnimatePreferenceProvider;

  public final Provider<BattlesGiftsOnboardingPreference> battlesGiftsOnboardingPreferenceProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  /**
   * The three factory-typed parameters are assigned to Provider-typed fields, so get only ever
   * sees the Provider interface and never the concrete factory classes.
   */
  public BattlesViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<SnsClock> snsClockProvider,
      BattleEndTimeResolver_Factory battleEndTimeResolverProvider,
      SnsLiveModule_ProvidesBattlesGiftIconAnimatePreferenceFactory battlesGiftsIconsAnimatePreferenceProvider,
      SnsLiveModule_ProvidesBattlesGiftsOnboardingPreferenceFactory battlesGiftsOnboardingPreferenceProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.snsClockProvider = snsClockProvider;
    this.battleEndTimeResolverProvider = battleEndTimeResolverProvider;
    this.battlesGiftsIconsAnimatePreferenceProvider = battlesGiftsIconsAnimatePreferenceProvider;
    this.battlesGiftsOnboardingPreferenceProvider = battlesGiftsOnboardingPreferenceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Every call resolves all nine dependencies again; whether repositories are shared depends on
    // how their own providers are scoped, not on this factory.
    return new BattlesViewModel(configRepositoryProvider.get(), battlesRepositoryProvider.get(), metadataRepositoryProvider.get(), giftsRepositoryProvider.get(), snsClockProvider.get(), battleEndTimeResolverProvider.get(), battlesGiftsIconsAnimatePreferenceProvider.get(), battlesGiftsOnboardingPreferenceProvider.get(), profileRepositoryProvider.get());
  }
}
