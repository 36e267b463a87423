/*
 * Injects seven fields of PhotoVerificationIntroDialogFragment: verification manager, verification
 * permission, last-seen tracker, reverify preference, dialog args, view model and composite theme.
 * The constructor and create() take one provider per field and keep them. injectMembers calls each
 * provider's get() at injection time, in that fixed order, and passes each value to a static
 * helper that writes the field. Because the providers are read per injection, each injected
 * fragment receives whatever each binding's scope yields. The static helpers also let a caller set
 * one field directly with an existing value.
 */
package io.wondrous.sns.verification.photo;

import com.selvetor.verification.permission.VerificationPermission;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsCompositeTheme;
import io.wondrous.sns.verification.VerificationManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of PhotoVerificationIntroDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationIntroDialogFragment_MembersInjector implements MembersInjector<PhotoVerificationIntroDialogFragment> {
  private final Provider<VerificationManager> verificationManagerProvider;

  private final Provider<VerificationPermission> verificationPermissionProvider;

  private final Provider<PhotoVerificationBadgeIntroLastSeenTrackerImpl> lastSeenTrackerProvider;

  private final Provider<PhotoVerificationBadgeShowReverifyPreference> reverifyPreferenceProvider;

  /**
   * The dialog args are injected like any other dependency, so their value is whatever the bound
   * provider returns at injection time.
   */
  private final Provider<PhotoVerificationIntroDialogArgs> argsProvider;

  private final Provider<PhotoVerificationIntroViewModel> viewModelProvider;

  private final Provider<SnsCompositeTheme> injectedThemeProvider;

  /**
   * Stores each provider without calling it, so no dependency is created until injectMembers runs.
   */
  public PhotoVerificationIntroDialogFragment_MembersInjector(Provider<VerificationManager> verificationManagerProvider, Provider<VerificationPermission> verificationPermissionProvider, Provider<PhotoVerificationBadgeIntroLastSeenTrackerImpl> lastSeenTrackerProvider, Provider<PhotoVerificationBadgeShowReverifyPreference> reverifyPreferenceProvider, Provider<PhotoVerificationIntroDialogArgs> argsProvider, Provider<PhotoVerificationIntroViewModel> viewModelProvider, Provider<SnsCompositeTheme> injectedThemeProvider) {
    this.verificationManagerProvider = verificationManagerProvider;
    this.verificationPermissionProvider = verificationPermissionProvider;
    this.lastSeenTrackerProvider = lastSeenTrackerProvider;
    this.reverifyPreferenceProvider = reverifyPreferenceProvider;
    this.argsProvider = argsProvider;
    this.viewModelProvider = viewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<PhotoVerificationIntroDialogFragment> create(Provider<VerificationManager> verificationManagerProvider, Provider<VerificationPermission> verificationPermissionProvider, Provider<PhotoVerificationBadgeIntroLastSeenTrackerImpl> lastSeenTrackerProvider, Provider<PhotoVerificationBadgeShowReverifyPreference> reverifyPreferenceProvider, Provider<PhotoVerificationIntroDialogArgs> argsProvider, Provider<PhotoVerificationIntroViewModel> viewModelProvider, Provider<SnsCompositeTheme> injectedThemeProvider) {
    return new PhotoVerificationIntroDialogFragment_MembersInjector(verificationManagerProvider, verificationPermissionProvider, lastSeenTrackerProvider, reverifyPreferenceProvider, argsProvider, viewModelProvider, injectedThemeProvider);
  }

  @Override
  public void injectMembers(PhotoVerificationIntroDialogFragment instance) {
    // The order matters when a provider fails: fields earlier in this sequence are already set and
    // the rest stay unset, and args and view model are always written before the theme.
    injectVerificationManager(instance, verificationManagerProvider.get());
    injectVerificationPermission(instance, verificationPermissionProvider.get());
    injectLastSeenTracker(instance, lastSeenTrackerProvider.get());
    injectReverifyPreference(instance, reverifyPreferenceProvider.get());
    injectArgs(instance, argsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
  }

  public static void injectVerificationManager(PhotoVerificationIntroDialogFragment instance, VerificationManager verificationManager) {
    instance.verificationManager = verificationManager;
  }

  public static void injectVerificationPermission(PhotoVerificationIntroDialogFragment instance, VerificationPermission verificationPermission) {
    instance.verificationPermission = verificationPermission;
  }

  /**
   * Typed to the concrete tracker class rather than an interface, so any binding feeding this
   * field must supply that class or a subclass.
   */
  public static void injectLastSeenTracker(PhotoVerificationIntroDialogFragment instance, PhotoVerificationBadgeIntroLastSeenTrackerImpl lastSeenTracker) {
    instance.lastSeenTracker = lastSeenTracker;
  }

  public static void injectReverifyPreference(PhotoVerificationIntroDialogFragment instance, PhotoVerificationBadgeShowReverifyPreference reverifyPreference) {
    instance.reverifyPreference = reverifyPreference;
  }

  /**
   * Direct field write with no null check; a caller passing null leaves the fragment without args.
   */
  public static void injectArgs(PhotoVerificationIntroDialogFragment instance, PhotoVerificationIntroDialogArgs args) {
    instance.args = args;
  }

  public static void injectViewModel(PhotoVerificationIntroDialogFragment instance, PhotoVerificationIntroViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectInjectedTheme(PhotoVerificationIntroDialogFragment instance, SnsCompositeTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }
}
