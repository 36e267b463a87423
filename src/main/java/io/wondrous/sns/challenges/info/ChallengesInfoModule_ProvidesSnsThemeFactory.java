/*
 * Builds a theme by passing Utils.getCompositeChallengesTheme the info theme attribute id and its
 * Vpaas style overlay id. get() keeps no result, so each call repeats the lookup.
 */
package io.wondrous.sns.challenges.info;

import io.wondrous.sns.challenges.utils.Utils;

import sns.challenges.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the composite challenges theme as an SnsCompositeTheme, with no state.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesInfoModule_ProvidesSnsThemeFactory implements Factory<io.wondrous.sns.theme.SnsCompositeTheme> {

  @Override
  public io.wondrous.sns.theme.SnsCompositeTheme get() {
    return Utils.getCompositeChallengesTheme(
        R.attr.snsChallengesInfoTheme, R.style.Sns_Challenges_Info_ThemeOverlay_Vpaas);
  }

  /**
   * Constructs one factory in its static block, which runs when the holder class is first
   * initialized.
   */
  public static final class InstanceHolder {
    static {
      new ChallengesInfoModule_ProvidesSnsThemeFactory();
    }
  }
}
