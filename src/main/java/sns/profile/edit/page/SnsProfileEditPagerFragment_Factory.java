/*
 * Dagger factory that creates a new SnsProfileEditPagerFragment on each get() call from two
 * dependencies: a ProfilePageMainViewModel.Factory obtained from a typed Provider, and an SnsTheme
 * read from an untyped InstanceFactory and cast.
 */
package sns.profile.edit.page;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.edit.page.content.ProfilePageMainViewModel;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsProfileEditPagerFragment_Factory implements Factory {
  public final Provider<ProfilePageMainViewModel.Factory> viewModelFactoryProvider;

  public final InstanceFactory snsThemeProvider;

  /**
   * The constructor takes the theme first and the view-model factory second, the reverse of the
   * argument order passed to the fragment in get().
   */
  public SnsProfileEditPagerFragment_Factory(
      InstanceFactory snsThemeProvider,
      Provider<ProfilePageMainViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public final Object get() {
    // The SnsTheme cast fails with a ClassCastException if the InstanceFactory holds a value of a
    // different type.
    return new SnsProfileEditPagerFragment(viewModelFactoryProvider.get(), (SnsTheme) snsThemeProvider.get());
  }
}
