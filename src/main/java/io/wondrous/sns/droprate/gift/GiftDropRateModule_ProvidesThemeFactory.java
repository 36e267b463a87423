/*
 * Builds the theme for the gift drop-rate screen. Each get() makes a new feature theme builder
 * keyed on the snsMysteryWheelDropRateTheme attribute, sets its default overlay style, vpaas
 * overlay style and overlay attribute, then builds and returns a new theme.
 */
package io.wondrous.sns.droprate.gift;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsMysteryWheelDropRateTheme);
    builder.defaultOverlayResId = R.style.Sns_MysteryWheelDropRateThemeOverlay;
    builder.vpaasOverlayResId = R.style.Sns_MysteryWheelDropRateThemeOverlay_Vpaas;
    builder.overlayThemeAttrId = R.attr.snsMysteryWheelDropRateThemeOverlay;
    return builder.build();
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE only when InstanceHolder is first loaded, and
   * creates it once.
   */
  public static final class InstanceHolder {
    private static final GiftDropRateModule_ProvidesThemeFactory INSTANCE = new GiftDropRateModule_ProvidesThemeFactory();
  }
}
