/*
 * Sets the viewModel field of a LiveOnboardingNueDialog: injectMembers asks the stored provider
 * for a LiveOnboardingNueViewModel and hands it to injectViewModel, which writes the field
 * directly.
 */
package io.wondrous.sns.liveonboarding.nue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveOnboardingNueDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveOnboardingNueDialog_MembersInjector implements MembersInjector<LiveOnboardingNueDialog> {
  private final Provider<LiveOnboardingNueViewModel> viewModelProvider;

  public LiveOnboardingNueDialog_MembersInjector(Provider<LiveOnboardingNueViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LiveOnboardingNueDialog> create(Provider<LiveOnboardingNueViewModel> viewModelProvider) {
    return new LiveOnboardingNueDialog_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LiveOnboardingNueDialog instance) {
    // Each call fetches from the provider again, so injecting the same dialog twice replaces its
    // view model with whatever the provider returns next.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(LiveOnboardingNueDialog instance, LiveOnboardingNueViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
