/*
 * Fills a ReportStreamReasonsFragment's navigator and view model: injectMembers fetches the
 * NavigationController first and the ReportStreamViewModel second, passing each to a static setter
 * that writes the field. Both setters are public and static, so a caller holding ready objects can
 * set the fields without providers.
 */
package io.wondrous.sns.broadcast.reportStream;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ReportStreamReasonsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ReportStreamReasonsFragment_MembersInjector implements MembersInjector<ReportStreamReasonsFragment> {
  private final Provider<NavigationController> navigatorProvider;

  private final Provider<ReportStreamViewModel> viewModelProvider;

  public ReportStreamReasonsFragment_MembersInjector(Provider<NavigationController> navigatorProvider, Provider<ReportStreamViewModel> viewModelProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ReportStreamReasonsFragment> create(Provider<NavigationController> navigatorProvider, Provider<ReportStreamViewModel> viewModelProvider) {
    return new ReportStreamReasonsFragment_MembersInjector(navigatorProvider, viewModelProvider);
  }

  /**
   * If the navigator provider throws, nothing is assigned. If the view model provider throws, the
   * navigator is already set.
   */
  @Override
  public void injectMembers(ReportStreamReasonsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectNavigator(ReportStreamReasonsFragment instance, NavigationController navigator) {
    instance.navigator = navigator;
  }

  @ViewModel
  public static void injectViewModel(ReportStreamReasonsFragment instance, ReportStreamViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
