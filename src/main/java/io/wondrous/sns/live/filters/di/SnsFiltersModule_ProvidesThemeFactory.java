/*
 * Produces the live filters theme on each get() call by starting a builder from the
 * snsLiveFiltersTheme attribute, then setting the default and Vpaas overlay styles and the overlay
 * attribute before building.
 */
package io.wondrous.sns.live.filters.di;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsFiltersModule_ProvidesThemeFactory implements Factory {
  @Override
  public Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsLiveFiltersTheme);
    builder.defaultOverlayResId = R.style.Sns_LiveFiltersTheme;
    builder.vpaasOverlayResId = R.style.Sns_LiveFiltersTheme_Vpaas;
    builder.overlayThemeAttrId = R.attr.snsLiveFiltersThemeOverlay;
    // build() runs only after all three overlay settings are assigned, so the result reflects
    // them.
    return builder.build();
  }

  public static final class InstanceHolder {
    private static final SnsFiltersModule_ProvidesThemeFactory INSTANCE = new SnsFiltersModule_ProvidesThemeFactory();
  }
}
