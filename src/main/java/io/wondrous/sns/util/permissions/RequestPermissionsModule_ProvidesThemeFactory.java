package io.wondrous.sns.util.permissions;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;
import sns.runtime.permissions.R;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestPermissionsModule_ProvidesThemeFactory implements Factory {
  /**
   * Each call builds a new theme from the runtime permissions theme attribute.
   */
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsRuntimePermissionsTheme);
    // All three overrides are assigned before build() is called.
    builder.overlayThemeAttrId = R.attr.snsRuntimePermissionsThemeOverlay;
    builder.defaultOverlayResId = R.style.Sns_RuntimePermissions_Theme;
    builder.vpaasOverlayResId = R.style.Sns_RuntimePermissions_Theme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new RequestPermissionsModule_ProvidesThemeFactory();
    }
  }
}
