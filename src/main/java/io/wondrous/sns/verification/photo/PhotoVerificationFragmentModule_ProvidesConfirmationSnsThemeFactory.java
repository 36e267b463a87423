/*
 * Produces the confirmation dialog's composite theme. The static providesConfirmationSnsTheme
 * starts a builder from the dialog theme attribute, sets separate default and Vpaas overlay
 * styles, and builds the feature theme. It then pairs that theme with the module's shared base
 * verification theme. get() only delegates, so Dagger and direct callers get the same
 * construction, new on every call.
 */
package io.wondrous.sns.verification.photo;

import io.wondrous.sns.theme.SnsCompositeTheme;
import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;
import sns.verification.ui.R;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationFragmentModule_ProvidesConfirmationSnsThemeFactory implements Factory {
  public static SnsCompositeTheme providesConfirmationSnsTheme() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion
        .from(R.attr.snsPhotoVerificationConfirmationDialogTheme);
    builder.defaultOverlayResId = R.style.Sns_PhotoVerification_ConfirmationDialog_ThemeOverlay;
    builder.vpaasOverlayResId = R.style.Sns_PhotoVerification_ConfirmationDialog_ThemeOverlay_Vpaas;
    SnsTheme theme = builder.build();
    return new SnsCompositeTheme(PhotoVerificationFragmentModule.baseVerificationTheme, theme);
  }

  @Override
  public final Object get() {
    return providesConfirmationSnsTheme();
  }

  public static final class InstanceHolder {
    static {
      new PhotoVerificationFragmentModule_ProvidesConfirmationSnsThemeFactory();
    }
  }
}
