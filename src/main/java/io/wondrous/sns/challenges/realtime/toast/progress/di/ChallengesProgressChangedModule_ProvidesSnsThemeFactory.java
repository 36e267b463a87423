/*
 * Supplies the theme for the challenges progress-changed toast. It passes a theme attribute and an
 * overlay style resource to Utils.getCompositeChallengesTheme. It needs no injected dependencies.
 */
package io.wondrous.sns.challenges.realtime.toast.progress.di;

import io.wondrous.sns.challenges.utils.Utils;

import sns.challenges.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesProgressChangedModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public final Object get() {
    // The attribute comes first and the overlay style second; swapping them would pass the wrong
    // kinds of resource IDs.
    return Utils.getCompositeChallengesTheme(R.attr.snsChallengesProgressChangedTheme,
        R.style.Sns_Challenges_ProgressChanged_ThemeOverlay);
  }

  /**
   * The JVM builds INSTANCE only when this holder class is first initialized, and
   * class-initialization rules make that happen once.
   */
  public static final class InstanceHolder {
    private static final ChallengesProgressChangedModule_ProvidesSnsThemeFactory INSTANCE = new ChallengesProgressChangedModule_ProvidesSnsThemeFactory();
  }
}
