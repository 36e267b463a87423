/*
 * Creates UnlockablesViewModel instances for Dagger in two stages: twelve providers feed the
 * constructor, then two more fill the rewardsViewModel and roadblockViewModel fields on the
 * finished object. Each get() call reads every provider again, so repeated calls build separate
 * view models from whatever the providers return at that moment. The field writes do the same as
 * UnlockablesViewModel_MembersInjector, but inline instead of through that class.
 */
package io.wondrous.sns.economy;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.comparator.UnlockablesComparator;
import io.wondrous.sns.preference.StringListPreference;
import io.wondrous.sns.preference.StringPreference;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory;
import io.wondrous.sns.rewards.RewardsViewModel;
import io.wondrous.sns.rewards.RewardsViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UnlockablesViewModel_Factory implements Factory {
  public final Provider<SnsEconomyManager> economyManagerProvider;

  public final Provider<SnsEconomy> economyProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<ConfigRepository> configRepoProvider;

  public final Provider<UnlockablesDownloadManager> downloadManagerProvider;

  public final Provider<UnlockablesComparator> unlockablesComparatorProvider;

  /**
   * Two providers share the StringListPreference type and two share StringPreference, so only
   * their constructor position tells them apart. Swapping two arguments of the same type would
   * compile and silently mix up the preferences.
   */
  public final Provider<StringListPreference> faseMaskPreferenceProvider;

  public final Provider<StringListPreference> backgroundPreferenceProvider;

  public final Provider<StringPreference> latestUsedFacemasksTabPreferenceProvider;

  public final Provider<StringPreference> latestUsedBackgroundsTabPreferenceProvider;

  public final Provider<RewardsViewModel> rewardsViewModelProvider;

  public final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  /**
   * The last two parameters are concrete factories rather than plain providers. They are stored in
   * Provider-typed fields, which compiles only because those factories are assignable to Provider.
   */
  public UnlockablesViewModel_Factory(Provider<SnsEconomyManager> economyManagerProvider,
      Provider<SnsEconomy> economyProvider, Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SnsFeatures> snsFeaturesProvider, Provider<ConfigRepository> configRepoProvider,
      Provider<UnlockablesDownloadManager> downloadManagerProvider,
      Provider<UnlockablesComparator> unlockablesComparatorProvider,
      Provider<StringListPreference> faseMaskPreferenceProvider,
      Provider<StringListPreference> backgroundPreferenceProvider,
      Provider<StringPreference> latestUsedFacemasksTabPreferenceProvider,
      Provider<StringPreference> latestUsedBackgroundsTabPreferenceProvider,
      RewardsViewModel_Factory rewardsViewModelProvider,
      ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.economyProvider = economyProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.configRepoProvider = configRepoProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.unlockablesComparatorProvider = unlockablesComparatorProvider;
    this.faseMaskPreferenceProvider = faseMaskPreferenceProvider;
    this.backgroundPreferenceProvider = backgroundPreferenceProvider;
    this.latestUsedFacemasksTabPreferenceProvider = latestUsedFacemasksTabPreferenceProvider;
    this.latestUsedBackgroundsTabPreferenceProvider = latestUsedBackgroundsTabPreferenceProvider;
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  @Override
  public final Object get() {
    // The preference arguments are passed in the same order as the stored fields: face mask list,
    // background list, then the two last-used tab preferences.
    UnlockablesViewModel instance = new UnlockablesViewModel(economyManagerProvider.get(), economyProvider.get(), giftsRepositoryProvider.get(), inventoryRepositoryProvider.get(), snsFeaturesProvider.get(), configRepoProvider.get(), downloadManagerProvider.get(), unlockablesComparatorProvider.get(), faseMaskPreferenceProvider.get(), backgroundPreferenceProvider.get(), latestUsedFacemasksTabPreferenceProvider.get(), latestUsedBackgroundsTabPreferenceProvider.get());
    // These assignments run after the constructor returns, so code inside the UnlockablesViewModel
    // constructor still sees both fields unset and must not rely on them.
    instance.rewardsViewModel = rewardsViewModelProvider.get();
    instance.roadblockViewModel = roadblockViewModelProvider.get();
    return instance;
  }
}
