/*
 * Sets two injected fields on PhotoVerificationConfirmationDialogFragment: the composite theme and
 * the confirmation view model. injectMembers reads both providers at injection time, theme first
 * and then view model. It writes each through a static helper that can also be called with a value
 * already in hand.
 */
package io.wondrous.sns.verification.photo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsCompositeTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of PhotoVerificationConfirmationDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationConfirmationDialogFragment_MembersInjector implements MembersInjector<PhotoVerificationConfirmationDialogFragment> {
  private final Provider<SnsCompositeTheme> injectedThemeProvider;

  private final Provider<PhotoVerificationConfirmationViewModel> viewModelProvider;

  public PhotoVerificationConfirmationDialogFragment_MembersInjector(Provider<SnsCompositeTheme> injectedThemeProvider, Provider<PhotoVerificationConfirmationViewModel> viewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PhotoVerificationConfirmationDialogFragment> create(Provider<SnsCompositeTheme> injectedThemeProvider, Provider<PhotoVerificationConfirmationViewModel> viewModelProvider) {
    return new PhotoVerificationConfirmationDialogFragment_MembersInjector(injectedThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PhotoVerificationConfirmationDialogFragment instance) {
    // The theme is assigned before the view model, so if the view-model provider throws, the
    // fragment is left with only its theme set.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null clears the fragment's theme.
   */
  public static void injectInjectedTheme(PhotoVerificationConfirmationDialogFragment instance, SnsCompositeTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectViewModel(PhotoVerificationConfirmationDialogFragment instance, PhotoVerificationConfirmationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
