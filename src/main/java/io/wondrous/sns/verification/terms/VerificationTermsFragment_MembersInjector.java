/*
 * Sets the fragment's two injected fields, theme and view model, from providers handed in at
 * construction. injectMembers fetches each value once per call and routes it through a static
 * setter, so the component can also set either field alone.
 */
package io.wondrous.sns.verification.terms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of VerificationTermsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class VerificationTermsFragment_MembersInjector implements MembersInjector<VerificationTermsFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  /**
   * Supplies the view model; each injection calls get, so whether the fragment gets a new or a
   * shared instance follows that provider's binding.
   */
  private final Provider<VerificationTermsViewModel> viewModelProvider;

  public VerificationTermsFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<VerificationTermsViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VerificationTermsFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<VerificationTermsViewModel> viewModelProvider) {
    return new VerificationTermsFragment_MembersInjector(snsThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(VerificationTermsFragment instance) {
    // The theme is set before the view model, but each setter writes only its own field, so
    // neither step depends on the other.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(VerificationTermsFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectViewModel(VerificationTermsFragment instance, VerificationTermsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
