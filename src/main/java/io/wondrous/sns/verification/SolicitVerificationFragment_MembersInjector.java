/*
 * Dagger-generated injector that fills four fields on a SolicitVerificationFragment: theme,
 * verification manager, UI tracker and verification permission. injectMembers takes one value from
 * each provider in that fixed order and assigns each through a static helper. The helpers can also
 * be called alone with a value already at hand. Every target field must stay reachable from this
 * package, or the assignments stop compiling.
 */
package io.wondrous.sns.verification;

import com.selvetor.verification.permission.VerificationPermission;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.verification.tracking.VerificationUiTracker;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SolicitVerificationFragment_MembersInjector implements MembersInjector<SolicitVerificationFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<VerificationManager> verificationManagerProvider;

  private final Provider<VerificationUiTracker> trackerProvider;

  private final Provider<VerificationPermission> verificationPermissionProvider;

  /**
   * Only the providers are stored here; no dependency is resolved until injectMembers runs.
   */
  public SolicitVerificationFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<VerificationManager> verificationManagerProvider, Provider<VerificationUiTracker> trackerProvider, Provider<VerificationPermission> verificationPermissionProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.verificationManagerProvider = verificationManagerProvider;
    this.trackerProvider = trackerProvider;
    this.verificationPermissionProvider = verificationPermissionProvider;
  }

  public static MembersInjector<SolicitVerificationFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<VerificationManager> verificationManagerProvider, Provider<VerificationUiTracker> trackerProvider, Provider<VerificationPermission> verificationPermissionProvider) {
    return new SolicitVerificationFragment_MembersInjector(snsThemeProvider, verificationManagerProvider, trackerProvider, verificationPermissionProvider);
  }

  @Override
  public void injectMembers(SolicitVerificationFragment instance) {
    // Each get() may create a new instance or return a shared one, depending on the provider's
    // scope. A provider that throws leaves its own field and every field after it unset.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectVerificationManager(instance, verificationManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectVerificationPermission(instance, verificationPermissionProvider.get());
  }

  public static void injectSnsTheme(SolicitVerificationFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectVerificationManager(SolicitVerificationFragment instance, VerificationManager verificationManager) {
    instance.verificationManager = verificationManager;
  }

  public static void injectTracker(SolicitVerificationFragment instance, VerificationUiTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectVerificationPermission(SolicitVerificationFragment instance, VerificationPermission verificationPermission) {
    instance.verificationPermission = verificationPermission;
  }
}
