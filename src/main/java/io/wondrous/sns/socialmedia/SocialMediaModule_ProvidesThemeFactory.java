/*
 * Dagger factory for the theme bound under the snsSocialMediaTheme attribute, produced by
 * configuring an SnsFeatureThemeBuilder the same way as the input-screen factory but with its own
 * resources.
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
public final class SocialMediaModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    // A new builder is made on every call: it starts from the theme attribute, then takes both
    // overlay styles and the overlay attribute, and build returns the result.
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsSocialMediaTheme);
    builder.defaultOverlayResId = R.style.Sns_SocialMediaTheme;
    builder.vpaasOverlayResId = R.style.Sns_SocialMediaTheme_Vpaas;
    builder.overlayThemeAttrId = R.attr.snsSocialMediaThemeOverlay;
    return builder.build();
  }

  public static final class InstanceHolder {
    static final SocialMediaModule_ProvidesThemeFactory INSTANCE = new SocialMediaModule_ProvidesThemeFactory();
  }
}
