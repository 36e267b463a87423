/*
 * Dagger-generated injector that fills a RequestPermissionsFragment's theme and permission-tracker
 * fields. injectMembers takes a value from each provider and assigns it through the static
 * helpers, which can also be called on their own. The theme is set before the tracker. Both fields
 * must stay writable from this package, or the assignments no longer compile.
 */
package io.wondrous.sns.util.permissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.tracking.PermissionTracker;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RequestPermissionsFragment_MembersInjector implements MembersInjector<RequestPermissionsFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<PermissionTracker> permissionTrackerProvider;

  public RequestPermissionsFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider,
      Provider<PermissionTracker> permissionTrackerProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.permissionTrackerProvider = permissionTrackerProvider;
  }

  public static MembersInjector<RequestPermissionsFragment> create(Provider<SnsTheme> injectedThemeProvider,
      Provider<PermissionTracker> permissionTrackerProvider) {
    return new RequestPermissionsFragment_MembersInjector(injectedThemeProvider, permissionTrackerProvider);
  }

  @Override
  public void injectMembers(RequestPermissionsFragment instance) {
    // Each get() asks the provider again, so whether the theme and tracker are shared or new
    // depends on the provider's scope. If the first provider throws, neither field is set.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectPermissionTracker(instance, permissionTrackerProvider.get());
  }

  public static void injectInjectedTheme(RequestPermissionsFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectPermissionTracker(RequestPermissionsFragment instance, PermissionTracker permissionTracker) {
    instance.permissionTracker = permissionTracker;
  }
}
