/*
 * Supplies an SnsCompositeTheme by passing Utils.getCompositeChallengesTheme the list theme
 * attribute id and the list style overlay id. Nothing is cached, so each get() repeats the call.
 */
package io.wondrous.sns.challenges.main;

import io.wondrous.sns.challenges.utils.Utils;

import sns.challenges.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesModule_ProvidesSnsThemeFactory implements Factory<io.wondrous.sns.theme.SnsCompositeTheme> {

  @Override
  public io.wondrous.sns.theme.SnsCompositeTheme get() {
    return Utils.getCompositeChallengesTheme(
        R.attr.snsChallengesListTheme, R.style.Sns_Challenges_List_ThemeOverlay);
  }

  /**
   * Its static block builds one factory when the holder class is first initialized.
   */
  public static final class InstanceHolder {
    static {
      new ChallengesModule_ProvidesSnsThemeFactory();
    }
  }
}
