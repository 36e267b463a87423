/*
 * Dagger factory that builds the VIP progress panel theme from the snsVipProgressPanelTheme
 * attribute. It uses Sns_VipProgress_Theme as the default overlay and its Vpaas variant as the
 * Vpaas overlay.
 */
package sns.vip.progress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;
import sns.vip.res.R;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipProgressPanelModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    // Each call creates a new builder, so no theme is cached between calls.
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsVipProgressPanelTheme);
    builder.defaultOverlayResId = R.style.Sns_VipProgress_Theme;
    builder.vpaasOverlayResId = R.style.Sns_VipProgress_Theme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new VipProgressPanelModule_ProvidesSnsThemeFactory();
    }
  }
}
