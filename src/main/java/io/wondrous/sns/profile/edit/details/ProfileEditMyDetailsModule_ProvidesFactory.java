/*
 * Supplies the theme for the my-details edit screen by layering two attribute-resolved themes and
 * wrapping the pair in SnsApplyThemeOverlay.
 */
package io.wondrous.sns.profile.edit.details;

import io.wondrous.sns.theme.SnsAttributeTheme;
import io.wondrous.sns.theme.SnsCompositeTheme;
import io.wondrous.sns.theme.SnsOverlayTheme;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.theme.internal.SnsApplyThemeOverlay;

import kotlin.collections.EmptyList;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.edit.R;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditMyDetailsModule_ProvidesFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }

  /**
   * The base theme reads snsProfileEditMyDetailsTheme and falls back to the fixed my-details style
   * with an empty overlay list, while the overlay attribute has no fallback. The composite takes
   * the base before the overlay.
   */
  public static SnsTheme provides() {
    SnsAttributeTheme overlayTheme = new SnsAttributeTheme(R.attr.snsProfileEditMyDetailsThemeOverlay, null, true);
    SnsOverlayTheme defaultTheme = new SnsOverlayTheme(R.style.Theme_vPaaS_ProfileEditMyDetails, EmptyList.INSTANCE,
        false);
    SnsAttributeTheme baseTheme = new SnsAttributeTheme(R.attr.snsProfileEditMyDetailsTheme, defaultTheme, true);
    return new SnsApplyThemeOverlay(new SnsCompositeTheme(baseTheme, overlayTheme));
  }
}
