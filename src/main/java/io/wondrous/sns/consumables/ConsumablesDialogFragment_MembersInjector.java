/*
 * Supplies three view models to an existing ConsumablesDialogFragment: the consumables view model,
 * a levels-gifts view model and an active streamer boost view model. One provider per field is
 * held from construction. injectMembers asks each provider for a value and writes it through a
 * static setter, which callers may also invoke directly with their own instances.
 */
package io.wondrous.sns.consumables;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel;
import io.wondrous.sns.economy.LevelsGiftsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsumablesDialogFragment_MembersInjector implements MembersInjector<ConsumablesDialogFragment> {
  // Providers are kept instead of values, so each injectMembers call fetches whatever objects the
  // providers currently supply.
  private final Provider<ConsumablesViewModel> viewModelProvider;

  private final Provider<LevelsGiftsViewModel> levelsViewModelProvider;

  private final Provider<ActiveStreamerBoostViewModel> activeStreamerBoostViewModelProvider;

  public ConsumablesDialogFragment_MembersInjector(Provider<ConsumablesViewModel> viewModelProvider, Provider<LevelsGiftsViewModel> levelsViewModelProvider, Provider<ActiveStreamerBoostViewModel> activeStreamerBoostViewModelProvider) {
    this.viewModelProvider = viewModelProvider;
    this.levelsViewModelProvider = levelsViewModelProvider;
    this.activeStreamerBoostViewModelProvider = activeStreamerBoostViewModelProvider;
  }

  public static MembersInjector<ConsumablesDialogFragment> create(Provider<ConsumablesViewModel> viewModelProvider, Provider<LevelsGiftsViewModel> levelsViewModelProvider, Provider<ActiveStreamerBoostViewModel> activeStreamerBoostViewModelProvider) {
    return new ConsumablesDialogFragment_MembersInjector(viewModelProvider, levelsViewModelProvider, activeStreamerBoostViewModelProvider);
  }

  @Override
  public void injectMembers(ConsumablesDialogFragment instance) {
    // The three fetches are independent and run in this order. If a provider throws, the earlier
    // fields are already set and the later ones are left untouched.
    injectViewModel(instance, viewModelProvider.get());
    injectLevelsViewModel(instance, levelsViewModelProvider.get());
    injectActiveStreamerBoostViewModel(instance, activeStreamerBoostViewModelProvider.get());
  }

  public static void injectViewModel(ConsumablesDialogFragment instance, ConsumablesViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectLevelsViewModel(ConsumablesDialogFragment instance, LevelsGiftsViewModel levelsViewModel) {
    instance.levelsViewModel = levelsViewModel;
  }

  // Writes straight into the fragment's field, so the field must stay visible to this package.
  // Null arguments are stored unchanged.
  public static void injectActiveStreamerBoostViewModel(ConsumablesDialogFragment instance, ActiveStreamerBoostViewModel activeStreamerBoostViewModel) {
    instance.activeStreamerBoostViewModel = activeStreamerBoostViewModel;
  }
}
