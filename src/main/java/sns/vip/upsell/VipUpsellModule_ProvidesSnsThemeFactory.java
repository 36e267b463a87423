/*
 * Builds the theme for the VIP upsell dialog with SnsFeatureThemeBuilder, starting from the
 * snsVipUpsellDialogTheme attribute and adding a default and a Vpaas style overlay. get builds a
 * new result on every call and returns it as a plain Object.
 */
package sns.vip.upsell;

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
public final class VipUpsellModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsVipUpsellDialogTheme);
    builder.defaultOverlayResId = R.style.Sns_VipUpsell_DialogTheme;
    builder.vpaasOverlayResId = R.style.Sns_VipUpsell_DialogTheme_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new VipUpsellModule_ProvidesSnsThemeFactory();
    }
  }
}
