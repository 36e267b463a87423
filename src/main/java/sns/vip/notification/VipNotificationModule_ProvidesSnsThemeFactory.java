/*
 * Dagger factory that builds the VIP notification dialog theme. It starts a SnsFeatureThemeBuilder
 * from the snsVipNotificationTheme attribute, sets the default and Vpaas overlay styles, and then
 * builds.
 */
package sns.vip.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;
import sns.vip.res.R;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipNotificationModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    // A new builder and theme are made on every get() call, so nothing is cached between calls.
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsVipNotificationTheme);
    builder.defaultOverlayResId = R.style.Sns_BadgeNotification_DialogTheme;
    builder.vpaasOverlayResId = R.style.Sns_BadgeNotification_DialogTheme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new VipNotificationModule_ProvidesSnsThemeFactory();
    }
  }
}
