/*
 * Fills the seven injectable fields of AbsPurchasableMenuDialogFragmentKt.Dependencies.
 * Construction only stores the providers. injectMembers then calls each provider once and writes
 * the result into the matching field, so every injection pulls values from the providers again.
 * The static inject methods do the single-field writes and can be used alone to set one field.
 */
package io.wondrous.sns.economy;

import androidx.lifecycle.ViewModelProvider;
import com.meetme.util.time.SnsClock;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.di.SnsCoreFragmentFactory;
import io.wondrous.sns.mysterywheel.MysteryWheelDoNotShowPreference;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of AbsPurchasableMenuDialogFragmentKt.Dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbsPurchasableMenuDialogFragmentKt_Dependencies_MembersInjector implements MembersInjector<AbsPurchasableMenuDialogFragmentKt.Dependencies> {
  private final Provider<CompositeSnsTracker> trackerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  /**
   * Supplies the stored mystery-wheel do-not-show preference object; this injector hands it over
   * as is and never reads or changes what it holds.
   */
  private final Provider<MysteryWheelDoNotShowPreference> mysteryWheelDoNotShowPreferenceProvider;

  private final Provider<SnsCoreFragmentFactory> fragmentFactoryProvider;

  /**
   * Supplies the ViewModelProvider.Factory kept on the dependencies holder; Android's
   * ViewModelProvider uses such a factory to build view models that need constructor arguments.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<SnsClock> clockProvider;

  /**
   * Only assigns the seven providers to fields and calls none of them.
   */
  public AbsPurchasableMenuDialogFragmentKt_Dependencies_MembersInjector(Provider<CompositeSnsTracker> trackerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<MysteryWheelDoNotShowPreference> mysteryWheelDoNotShowPreferenceProvider, Provider<SnsCoreFragmentFactory> fragmentFactoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsClock> clockProvider) {
    this.trackerProvider = trackerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mysteryWheelDoNotShowPreferenceProvider = mysteryWheelDoNotShowPreferenceProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; it returns the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<AbsPurchasableMenuDialogFragmentKt.Dependencies> create(Provider<CompositeSnsTracker> trackerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<MysteryWheelDoNotShowPreference> mysteryWheelDoNotShowPreferenceProvider, Provider<SnsCoreFragmentFactory> fragmentFactoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsClock> clockProvider) {
    return new AbsPurchasableMenuDialogFragmentKt_Dependencies_MembersInjector(trackerProvider, imageLoaderProvider, mysteryWheelDoNotShowPreferenceProvider, fragmentFactoryProvider, viewModelFactoryProvider, economyManagerProvider, clockProvider);
  }

  @Override
  public void injectMembers(AbsPurchasableMenuDialogFragmentKt.Dependencies instance) {
    // Providers are called in a fixed order, tracker first and clock last. If one throws, the
    // fields before it are already set and those after it stay untouched. A null from any provider
    // is assigned as is, with no check here.
    injectTracker(instance, trackerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMysteryWheelDoNotShowPreference(instance, mysteryWheelDoNotShowPreferenceProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEconomyManager(instance, economyManagerProvider.get());
    injectClock(instance, clockProvider.get());
  }

  /**
   * Each static injector writes one field directly, which compiles only while that field is
   * non-private and visible from this package.
   */
  public static void injectTracker(AbsPurchasableMenuDialogFragmentKt.Dependencies instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectImageLoader(AbsPurchasableMenuDialogFragmentKt.Dependencies instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMysteryWheelDoNotShowPreference(AbsPurchasableMenuDialogFragmentKt.Dependencies instance, MysteryWheelDoNotShowPreference mysteryWheelDoNotShowPreference) {
    instance.mysteryWheelDoNotShowPreference = mysteryWheelDoNotShowPreference;
  }

  public static void injectFragmentFactory(AbsPurchasableMenuDialogFragmentKt.Dependencies instance, SnsCoreFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectViewModelFactory(AbsPurchasableMenuDialogFragmentKt.Dependencies instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEconomyManager(AbsPurchasableMenuDialogFragmentKt.Dependencies instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  /**
   * Like the other setters, it overwrites any earlier value in the field.
   */
  public static void injectClock(AbsPurchasableMenuDialogFragmentKt.Dependencies instance, SnsClock clock) {
    instance.clock = clock;
  }
}
