/*
 * Builds a new ProfileEditChildrenModuleFragment on every get() call from three providers: a
 * theme, a view-model factory and a children formatter. The constructor only stores the providers,
 * so nothing is fetched until get() runs.
 */
package sns.profile.edit.page.module.children;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.view.formatter.SnsHasChildrenFormatter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditChildrenModuleFragment_Factory implements Factory {
  public final Provider<SnsTheme> snsThemeProvider;

  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsHasChildrenFormatter> formatterProvider;

  /**
   * The view-model factory comes first here, unlike the field order. The two raw Providers are
   * unchecked, so swapping them compiles but fails with a ClassCastException in get().
   */
  public ProfileEditChildrenModuleFragment_Factory(InstanceFactory viewModelFactoryProvider,
      Provider snsThemeProvider, Provider formatterProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public Object get() {
    // The InstanceFactory's value is cast to ProfileEditChildrenViewModel.Factory, so any other
    // instance fails here.
    return new ProfileEditChildrenModuleFragment(snsThemeProvider.get(), (ProfileEditChildrenViewModel.Factory) viewModelFactoryProvider.get(), formatterProvider.get());
  }
}
