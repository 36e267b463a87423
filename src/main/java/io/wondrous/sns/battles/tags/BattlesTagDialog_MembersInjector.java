/*
 * Injects an SnsTheme and a BattlesTagViewModel into a BattlesTagDialog. A component builds this
 * injector with one provider for each. It then calls injectMembers on every dialog, which pulls
 * one value from each provider and assigns it to the matching field.
 */
package io.wondrous.sns.battles.tags;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BattlesTagDialog_MembersInjector implements MembersInjector<BattlesTagDialog> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<BattlesTagViewModel> modelProvider;

  public BattlesTagDialog_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<BattlesTagViewModel> modelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<BattlesTagDialog> create(Provider<SnsTheme> snsThemeProvider, Provider<BattlesTagViewModel> modelProvider) {
    return new BattlesTagDialog_MembersInjector(snsThemeProvider, modelProvider);
  }

  @Override
  public void injectMembers(BattlesTagDialog instance) {
    // The theme is set before the view model; the two assignments are independent of each other.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static void injectSnsTheme(BattlesTagDialog instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  /**
   * Writes to the dialog's model field directly, so that field must not be private.
   */
  public static void injectModel(BattlesTagDialog instance, BattlesTagViewModel model) {
    instance.model = model;
  }
}
