/*
 * Supplies the verification feature theme, pairing the verification theme attribute with its
 * overlay style.
 */
package io.wondrous.sns.verification;

import io.wondrous.sns.theme.SnsFeatureTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.verification.ui.R;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationUiModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    return providesSnsTheme();
  }

  /**
   * Static, so generated components can call it directly without a factory instance; each call
   * builds a new theme object.
   */
  public static SnsFeatureTheme providesSnsTheme() {
    return new SnsFeatureTheme(R.attr.snsVerificationTheme, R.style.Sns_Verification_ThemeOverlay);
  }

  public static final class InstanceHolder {
    static {
      new VerificationUiModule_ProvidesSnsThemeFactory();
    }
  }
}
