/*
 * Dagger-generated injector that fills the fragment's single injected field, its view model, from
 * a provider held since construction. Dagger calls injectMembers, and the static injectViewModel
 * lets a caller set the field directly.
 */
package io.wondrous.sns.scheduledshows.create;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of CreateScheduledShowFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class CreateScheduledShowFragment_MembersInjector implements MembersInjector<CreateScheduledShowFragment> {
  /**
   * Asked once per injectMembers call; whether repeated calls share one view model depends on the
   * binding behind the provider.
   */
  private final Provider<CreateScheduledShowViewModel> viewModelProvider;

  public CreateScheduledShowFragment_MembersInjector(Provider<CreateScheduledShowViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CreateScheduledShowFragment> create(Provider<CreateScheduledShowViewModel> viewModelProvider) {
    return new CreateScheduledShowFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CreateScheduledShowFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CreateScheduledShowFragment instance, CreateScheduledShowViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
