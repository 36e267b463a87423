/*
 * Dagger members injector for ContestAnnouncementDialogFragment. It writes the snsTheme and
 * viewModel fields of a fragment that already exists, since the framework, not Dagger, constructs
 * fragments. injectMembers pulls one value from each provider on every call, so a provider that
 * builds new objects gives each fragment its own view model. The static inject methods let
 * generated components set a single field with a value they already hold.
 */
package io.wondrous.sns.announcements.contest;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ContestAnnouncementDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContestAnnouncementDialogFragment_MembersInjector implements MembersInjector<ContestAnnouncementDialogFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<ContestAnnouncementViewModel> viewModelProvider;

  public ContestAnnouncementDialogFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<ContestAnnouncementViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ContestAnnouncementDialogFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<ContestAnnouncementViewModel> viewModelProvider) {
    return new ContestAnnouncementDialogFragment_MembersInjector(snsThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ContestAnnouncementDialogFragment instance) {
    // The theme is set before the view model; both are plain field writes with no null checks.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(ContestAnnouncementDialogFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectViewModel(ContestAnnouncementDialogFragment instance, ContestAnnouncementViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
