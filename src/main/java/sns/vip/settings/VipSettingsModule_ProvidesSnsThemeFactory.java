/*
 * Builds the theme for the VIP settings screen with SnsFeatureThemeBuilder, starting from the
 * snsVipSettingsTheme attribute and adding a default and a Vpaas style overlay. get builds a new
 * result on every call and returns it as a plain Object.
 */
package sns.vip.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;
import sns.vip.res.R;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VipSettingsModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsVipSettingsTheme);
    builder.defaultOverlayResId = R.style.Sns_VipSettings_Theme;
    builder.vpaasOverlayResId = R.style.Sns_VipSettings_Theme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new VipSettingsModule_ProvidesSnsThemeFactory();
    }
  }
}
