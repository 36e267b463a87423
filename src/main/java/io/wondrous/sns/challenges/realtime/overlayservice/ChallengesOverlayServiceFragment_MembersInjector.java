/*
 * Fills the single view model field of ChallengesOverlayServiceFragment from a Dagger provider
 * kept since construction. injectMembers resolves the provider once per call and passes the value
 * to the static injectViewModel, which writes the field directly. Components can also call that
 * setter with a view model they already hold.
 */
package io.wondrous.sns.challenges.realtime.overlayservice;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChallengesOverlayServiceFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChallengesOverlayServiceFragment_MembersInjector implements MembersInjector<ChallengesOverlayServiceFragment> {
  private final Provider<ChallengesOverlayServiceViewModel> viewModelProvider;

  public ChallengesOverlayServiceFragment_MembersInjector(Provider<ChallengesOverlayServiceViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static shorthand for the constructor that returns the injector through the MembersInjector
   * interface.
   */
  public static MembersInjector<ChallengesOverlayServiceFragment> create(Provider<ChallengesOverlayServiceViewModel> viewModelProvider) {
    return new ChallengesOverlayServiceFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ChallengesOverlayServiceFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ChallengesOverlayServiceFragment instance, ChallengesOverlayServiceViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
