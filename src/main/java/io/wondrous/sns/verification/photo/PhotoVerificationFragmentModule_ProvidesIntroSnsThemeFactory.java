/*
 * Builds the intro dialog's composite theme on each get(): a feature theme from the intro theme
 * attribute and its overlay style, combined with the module's shared base verification theme.
 * Unlike the confirmation theme, no builder or separate Vpaas overlay is involved.
 */
package io.wondrous.sns.verification.photo;

import io.wondrous.sns.theme.SnsCompositeTheme;
import io.wondrous.sns.theme.SnsFeatureTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.verification.ui.R;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationFragmentModule_ProvidesIntroSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    SnsFeatureTheme theme = new SnsFeatureTheme(R.attr.snsPhotoVerificationIntroDialogTheme,
        R.style.Sns_PhotoVerification_IntroDialog_ThemeOverlay);
    return new SnsCompositeTheme(PhotoVerificationFragmentModule.baseVerificationTheme, theme);
  }

  public static final class InstanceHolder {
    static {
      new PhotoVerificationFragmentModule_ProvidesIntroSnsThemeFactory();
    }
  }
}
