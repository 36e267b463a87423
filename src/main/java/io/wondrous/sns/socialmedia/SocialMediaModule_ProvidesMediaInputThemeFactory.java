/*
 * Dagger factory that produces the feature theme for the social media input screen by configuring
 * an SnsFeatureThemeBuilder.
 */
package io.wondrous.sns.socialmedia;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaModule_ProvidesMediaInputThemeFactory implements Factory {
  @Override
  public final Object get() {
    // Each call starts a fresh builder from the input theme attribute, then sets the default and
    // vpaas overlay styles and the overlay attribute before build is called.
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsSocialMediaInputTheme);
    builder.defaultOverlayResId = R.style.Sns_SocialMediaInputTheme;
    builder.vpaasOverlayResId = R.style.Sns_SocialMediaInputTheme_Vpaas;
    builder.overlayThemeAttrId = R.attr.snsSocialMediaInputThemeOverlay;
    return builder.build();
  }

  public static final class InstanceHolder {
    static final SocialMediaModule_ProvidesMediaInputThemeFactory INSTANCE = new SocialMediaModule_ProvidesMediaInputThemeFactory();
  }
}
