/*
 * Dagger members injector that fills a RewardMenuFragment's theme, app specifics and view model
 * fields from three providers. injectMembers resolves each provider at that moment and hands the
 * result to a static setter, so the static setters can also be called directly with ready values.
 * create is a plain constructor wrapper and returns a new injector each time.
 */
package io.wondrous.sns.rewards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardMenuFragment_MembersInjector implements MembersInjector<RewardMenuFragment> {
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<RewardsMenuViewModel> viewModelProvider;

  public RewardMenuFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<RewardsMenuViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RewardMenuFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<RewardsMenuViewModel> viewModelProvider) {
    return new RewardMenuFragment_MembersInjector(snsThemeProvider, appSpecificsProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(RewardMenuFragment instance) {
    // Fields are set in the order theme, app specifics, view model. Each provider's get runs once
    // per injection, so a provider that is not scoped yields a fresh object for every fragment.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSnsTheme(RewardMenuFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectAppSpecifics(RewardMenuFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectViewModel(RewardMenuFragment instance, RewardsMenuViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
