/*
 * Builds the bottom sheet theme by passing Utils.getCompositeChallengesTheme an attribute id and a
 * style overlay id from the R class. Nothing is cached here, so every get() repeats the call.
 */
package io.wondrous.sns.challenges.bottomsheet;

import io.wondrous.sns.challenges.utils.Utils;

import sns.challenges.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the composite challenges theme as an SnsCompositeTheme; it holds no state or providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetModule_ProvidesSnsThemeFactory implements Factory<io.wondrous.sns.theme.SnsCompositeTheme> {

  @Override
  public io.wondrous.sns.theme.SnsCompositeTheme get() {
    return Utils.getCompositeChallengesTheme(
        R.attr.snsChallengesBottomSheetTheme, R.style.Sns_Challenges_BottomSheet_ThemeOverlay_Vpaas);
  }

  /**
   * Its static block constructs one factory when the holder class is first initialized.
   */
  public static final class InstanceHolder {
    static {
      new ChallengesBottomSheetModule_ProvidesSnsThemeFactory();
    }
  }
}
