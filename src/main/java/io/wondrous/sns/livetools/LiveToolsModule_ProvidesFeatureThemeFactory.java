/*
 * Dagger factory that supplies the feature theme used by the live tools screens, built from fixed
 * resource ids.
 */
package io.wondrous.sns.livetools;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveToolsModule_ProvidesFeatureThemeFactory implements Factory<SnsFeatureTheme> {
  @Override
  public SnsFeatureTheme get() {
    // Each call builds a new SnsFeatureTheme that pairs the attribute R.attr.snsStreamerToolsTheme
    // with the style R.style.Sns_StreamerTools.
    return new SnsFeatureTheme(R.attr.snsStreamerToolsTheme, R.style.Sns_StreamerTools);
  }

  /**
   * The factory holds no state, so one shared instance serves every caller; Java creates it when
   * the holder class is first used.
   */
  public static final class InstanceHolder {
    private static final LiveToolsModule_ProvidesFeatureThemeFactory INSTANCE = new LiveToolsModule_ProvidesFeatureThemeFactory();
  }
}
