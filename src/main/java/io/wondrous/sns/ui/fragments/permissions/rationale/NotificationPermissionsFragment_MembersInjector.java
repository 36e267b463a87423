/*
 * Fills the two injectable fields of a NotificationPermissionsFragment, its config repository and
 * its view model, from Dagger providers. injectMembers takes a value from each provider, the
 * config repository first and the view model second. It hands each value to a static setter that
 * writes the field directly, and a caller can also use either setter alone to set one field
 * without a provider.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.ConfigRepository;
import javax.inject.Provider;

/**
 * Sets the @Inject members of NotificationPermissionsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class NotificationPermissionsFragment_MembersInjector implements MembersInjector<NotificationPermissionsFragment> {
  /**
   * Queried once on every injectMembers call; the provider's own scope decides whether fragments
   * share one repository.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NotificationPermissionsViewModel> viewModelProvider;

  public NotificationPermissionsFragment_MembersInjector(Provider<ConfigRepository> configRepositoryProvider, Provider<NotificationPermissionsViewModel> viewModelProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<NotificationPermissionsFragment> create(Provider<ConfigRepository> configRepositoryProvider, Provider<NotificationPermissionsViewModel> viewModelProvider) {
    return new NotificationPermissionsFragment_MembersInjector(configRepositoryProvider, viewModelProvider);
  }

  /**
   * Each call asks both providers again, so injecting the same fragment twice replaces both fields
   * with whatever the providers return then.
   */
  @Override
  public void injectMembers(NotificationPermissionsFragment instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectConfigRepository(NotificationPermissionsFragment instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Carries the ViewModel marker from the fragment's field, and assigns the given value as it is.
   */
  @ViewModel
  public static void injectViewModel(NotificationPermissionsFragment instance, NotificationPermissionsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
