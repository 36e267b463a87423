/*
 * Builds the mystery-box drop-rate theme. The builder is keyed on the snsMysteryBoxDropRateTheme
 * attribute and the snsMysteryBoxDropRateThemeOverlay attribute. Its default and vpaas overlay
 * styles are the same Sns_MysteryWheelDropRateThemeOverlay styles that the gift drop-rate theme
 * uses. Each get() builds a new theme.
 */
package io.wondrous.sns.droprate.mysterybox;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MysteryBoxDropRateModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsMysteryBoxDropRateTheme);
    builder.defaultOverlayResId = R.style.Sns_MysteryWheelDropRateThemeOverlay;
    builder.vpaasOverlayResId = R.style.Sns_MysteryWheelDropRateThemeOverlay_Vpaas;
    builder.overlayThemeAttrId = R.attr.snsMysteryBoxDropRateThemeOverlay;
    return builder.build();
  }

  /**
   * Holds one shared factory, which the JVM creates the first time InstanceHolder is accessed.
   */
  public static final class InstanceHolder {
    private static final MysteryBoxDropRateModule_ProvidesThemeFactory INSTANCE = new MysteryBoxDropRateModule_ProvidesThemeFactory();
  }
}
