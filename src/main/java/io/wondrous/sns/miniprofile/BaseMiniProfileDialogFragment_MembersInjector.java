/*
 * Fills the dependency fields of a BaseMiniProfileDialogFragment for Dagger. The constructor
 * stores six providers, and injectMembers asks each one for a value and writes it straight into
 * the matching field through a static per-field helper. The class holds no state beyond those
 * providers, so one injector can serve many fragments. Each injectMembers call runs get() again,
 * and whether that yields a shared or a new object depends on how each provider is bound. The type
 * parameter repeats the fragment's self-referencing bound, T extends
 * BaseMiniProfileDialogFragment<T>.
 */
package io.wondrous.sns.miniprofile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.economy.SnsEconomy;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseMiniProfileDialogFragment_MembersInjector<T extends BaseMiniProfileDialogFragment<T>> implements MembersInjector<BaseMiniProfileDialogFragment<T>> {
  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  private final Provider<ConfigRepository> mConfigRepositoryProvider;

  private final Provider<SnsEconomyManager> mEconomyManagerProvider;

  private final Provider<GiftsRepository> mGiftsRepositoryProvider;

  private final Provider<SnsEconomy> mEconomyProvider;

  private final Provider<MiniProfileViewModel> mViewModelProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs. The parameter order is the order create passes them in.
   */
  public BaseMiniProfileDialogFragment_MembersInjector(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SnsEconomyManager> mEconomyManagerProvider, Provider<GiftsRepository> mGiftsRepositoryProvider, Provider<SnsEconomy> mEconomyProvider, Provider<MiniProfileViewModel> mViewModelProvider) {
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    this.mEconomyManagerProvider = mEconomyManagerProvider;
    this.mGiftsRepositoryProvider = mGiftsRepositoryProvider;
    this.mEconomyProvider = mEconomyProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  /**
   * Forwards the six providers unchanged to the constructor and returns the new injector under its
   * MembersInjector interface type.
   */
  public static <T extends BaseMiniProfileDialogFragment<T>> MembersInjector<BaseMiniProfileDialogFragment<T>> create(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SnsEconomyManager> mEconomyManagerProvider, Provider<GiftsRepository> mGiftsRepositoryProvider, Provider<SnsEconomy> mEconomyProvider, Provider<MiniProfileViewModel> mViewModelProvider) {
    return new BaseMiniProfileDialogFragment_MembersInjector<>(mAppSpecificsProvider, mConfigRepositoryProvider, mEconomyManagerProvider, mGiftsRepositoryProvider, mEconomyProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(BaseMiniProfileDialogFragment<T> instance) {
    // Fields are set one after another in this order. If a provider's get() throws, the fields
    // after it stay unset. No null check is made, so a null from a provider is stored as is.
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
    injectMEconomyManager(instance, mEconomyManagerProvider.get());
    injectMGiftsRepository(instance, mGiftsRepositoryProvider.get());
    injectMEconomy(instance, mEconomyProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Each static helper writes one field directly, so the fragment's field must be visible from
   * this package. Being public and static, these helpers can set a single field without building
   * an injector.
   */
  public static <T extends BaseMiniProfileDialogFragment<T>> void injectMAppSpecifics(BaseMiniProfileDialogFragment<T> instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  public static <T extends BaseMiniProfileDialogFragment<T>> void injectMConfigRepository(BaseMiniProfileDialogFragment<T> instance, ConfigRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }

  public static <T extends BaseMiniProfileDialogFragment<T>> void injectMEconomyManager(BaseMiniProfileDialogFragment<T> instance, SnsEconomyManager mEconomyManager) {
    instance.mEconomyManager = mEconomyManager;
  }

  public static <T extends BaseMiniProfileDialogFragment<T>> void injectMGiftsRepository(BaseMiniProfileDialogFragment<T> instance, GiftsRepository mGiftsRepository) {
    instance.mGiftsRepository = mGiftsRepository;
  }

  public static <T extends BaseMiniProfileDialogFragment<T>> void injectMEconomy(BaseMiniProfileDialogFragment<T> instance, SnsEconomy mEconomy) {
    instance.mEconomy = mEconomy;
  }

  public static <T extends BaseMiniProfileDialogFragment<T>> void injectMViewModel(BaseMiniProfileDialogFragment<T> instance, MiniProfileViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
