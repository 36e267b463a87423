/*
 * Fills the injected fields of a PollsWithTimerStartDialog that already exists. injectMembers
 * takes a view model factory and an economy manager from their providers and writes each one
 * straight into the dialog's fields through the static helpers. Those helpers can also be called
 * directly with values the caller already holds, without building the injector.
 */
package io.wondrous.sns.polls.start;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsEconomyManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of PollsWithTimerStartDialog.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PollsWithTimerStartDialog_MembersInjector implements MembersInjector<PollsWithTimerStartDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsEconomyManager> economyManagerProvider;

  public PollsWithTimerStartDialog_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsEconomyManager> economyManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.economyManagerProvider = economyManagerProvider;
  }

  public static MembersInjector<PollsWithTimerStartDialog> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsEconomyManager> economyManagerProvider) {
    return new PollsWithTimerStartDialog_MembersInjector(viewModelFactoryProvider, economyManagerProvider);
  }

  @Override
  public void injectMembers(PollsWithTimerStartDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The two fields are set one after the other and do not depend on each other. Both are written
    // before injectMembers returns, so the dialog should read them only after injection has run.
    injectEconomyManager(instance, economyManagerProvider.get());
  }

  // Assigns the field directly with no check, so whatever value is passed, including null, becomes
  // the dialog's factory.
  public static void injectViewModelFactory(PollsWithTimerStartDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEconomyManager(PollsWithTimerStartDialog instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }
}
