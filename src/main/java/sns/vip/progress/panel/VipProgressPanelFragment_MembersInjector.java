/*
 * Fills the two injected fields of a VipProgressPanelFragment, its theme and its progress view
 * model, from providers held by the injector. A graph builds one injector through create, then
 * calls injectMembers on each fragment. That call pulls one value from each provider and hands it
 * to the static setters, which write the fields directly and can also be called alone to set a
 * single field.
 */
package sns.vip.progress.panel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import sns.vip.progress.VipProgressViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of VipProgressPanelFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class VipProgressPanelFragment_MembersInjector implements MembersInjector<VipProgressPanelFragment> {
  private final Provider<SnsTheme> internalThemeProvider;

  private final Provider<VipProgressViewModel> viewModelProvider;

  public VipProgressPanelFragment_MembersInjector(Provider<SnsTheme> internalThemeProvider, Provider<VipProgressViewModel> viewModelProvider) {
    this.internalThemeProvider = internalThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VipProgressPanelFragment> create(Provider<SnsTheme> internalThemeProvider, Provider<VipProgressViewModel> viewModelProvider) {
    return new VipProgressPanelFragment_MembersInjector(internalThemeProvider, viewModelProvider);
  }

  /**
   * The theme is set before the view model. Each call asks both providers again, so whether two
   * fragments share values depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(VipProgressPanelFragment instance) {
    injectInternalTheme(instance, internalThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectInternalTheme(VipProgressPanelFragment instance, SnsTheme internalTheme) {
    instance.internalTheme = internalTheme;
  }

  public static void injectViewModel(VipProgressPanelFragment instance, VipProgressViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
