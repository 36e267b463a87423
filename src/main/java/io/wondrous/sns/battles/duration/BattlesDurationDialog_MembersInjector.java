/*
 * Sets the theme and view model fields of a BattlesDurationDialog from two providers. Each call to
 * injectMembers resolves both and delegates to static setters, which can also be used to set one
 * field at a time.
 */
package io.wondrous.sns.battles.duration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BattlesDurationDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesDurationDialog_MembersInjector implements MembersInjector<BattlesDurationDialog> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<BattlesDurationViewModel> viewModelProvider;

  public BattlesDurationDialog_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<BattlesDurationViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BattlesDurationDialog> create(Provider<SnsTheme> snsThemeProvider, Provider<BattlesDurationViewModel> viewModelProvider) {
    return new BattlesDurationDialog_MembersInjector(snsThemeProvider, viewModelProvider);
  }

  /**
   * The theme is set before the view model; each call overwrites both fields with fresh provider
   * values.
   */
  @Override
  public void injectMembers(BattlesDurationDialog instance) {
    injectSnsTheme(instance, snsThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so it must be reachable from this package; a null value is stored
   * unchanged.
   */
  public static void injectSnsTheme(BattlesDurationDialog instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectViewModel(BattlesDurationDialog instance, BattlesDurationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
