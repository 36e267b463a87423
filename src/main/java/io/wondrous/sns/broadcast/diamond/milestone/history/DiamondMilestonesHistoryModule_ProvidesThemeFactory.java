/*
 * Builds the SnsTheme for the diamond milestones history screen. providesTheme starts a
 * SnsFeatureThemeBuilder from a theme attribute, sets an overlay attribute, a Vpaas overlay style
 * and a default overlay style, then calls build. get delegates to providesTheme with no caching in
 * this class, so the builder runs again on every call.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history;

import io.wondrous.sns.theme.SnsTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiamondMilestonesHistoryModule_ProvidesThemeFactory implements Factory {
  @Override
  public Object get() {
    return providesTheme();
  }

  public static SnsTheme providesTheme() {
    DiamondMilestonesHistoryModule module = DiamondMilestonesHistoryModule.INSTANCE;
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsDiamondMilestonesHistoryTheme);
    // All three overlay fields are assigned before build is called, so build receives the complete
    // configuration.
    builder.overlayThemeAttrId = R.attr.snsDiamondMilestonesHistoryThemeOverlay;
    builder.vpaasOverlayResId = R.style.Sns_DiamondMilestonesHistoryTheme_Vpaas;
    builder.defaultOverlayResId = R.style.Sns_DiamondMilestonesHistoryTheme;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new DiamondMilestonesHistoryModule_ProvidesThemeFactory();
    }
  }
}
