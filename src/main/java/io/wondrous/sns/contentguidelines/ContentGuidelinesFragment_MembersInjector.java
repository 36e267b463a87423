/*
 * Fills the injectable fields of a ContentGuidelinesFragment: a navigation controller factory, a
 * profile repository and a view model factory. The injector keeps one provider per field.
 * injectMembers takes a value from each, in that order, and passes it to the matching static
 * setter, which writes the field directly. The setters take plain values, so one field can be set
 * without a provider.
 */
package io.wondrous.sns.contentguidelines;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ContentGuidelinesFragment_MembersInjector implements MembersInjector<ContentGuidelinesFragment> {
  private final Provider<NavigationController.Factory> navigatorFactoryProvider;

  private final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContentGuidelinesFragment_MembersInjector(Provider<NavigationController.Factory> navigatorFactoryProvider, Provider<SnsProfileRepository> snsProfileRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.navigatorFactoryProvider = navigatorFactoryProvider;
    this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContentGuidelinesFragment> create(Provider<NavigationController.Factory> navigatorFactoryProvider, Provider<SnsProfileRepository> snsProfileRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContentGuidelinesFragment_MembersInjector(navigatorFactoryProvider, snsProfileRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContentGuidelinesFragment instance) {
    // Every call asks each provider again. Whether fragments share these objects depends on the
    // providers' scope, not on this class.
    injectNavigatorFactory(instance, navigatorFactoryProvider.get());
    injectSnsProfileRepository(instance, snsProfileRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectNavigatorFactory(ContentGuidelinesFragment instance, NavigationController.Factory navigatorFactory) {
    // This is a direct field write from the same package, so the field must not be private. A null
    // value is stored as is.
    instance.navigatorFactory = navigatorFactory;
  }

  public static void injectSnsProfileRepository(ContentGuidelinesFragment instance, SnsProfileRepository snsProfileRepository) {
    instance.snsProfileRepository = snsProfileRepository;
  }

  public static void injectViewModelFactory(ContentGuidelinesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Only the factory is stored; no view model is created during injection.
    instance.viewModelFactory = viewModelFactory;
  }
}
