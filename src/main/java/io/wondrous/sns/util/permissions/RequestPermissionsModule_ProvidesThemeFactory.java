/*
 * Supplies the runtime-permissions theme by building a feature theme from the module's base theme
 * attribute, its overlay attribute, and a default and a vpaas overlay style.
 */
package io.wondrous.sns.util.permissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.runtime.permissions.R;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestPermissionsModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    // All builder fields are assigned before build() runs, so the theme it returns is made from
    // the full configuration.
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsRuntimePermissionsTheme);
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
