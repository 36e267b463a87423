/*
 * Fills the two injected fields of a BroadcastPrepareStartFragment, its view model factory and its
 * navigator factory, from providers held since construction. injectMembers takes one value from
 * each provider on every call and passes it to a static setter. Callers that already hold the
 * values can call those setters directly, with no provider.
 */
package io.wondrous.sns.broadcast.start;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BroadcastPrepareStartFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastPrepareStartFragment_MembersInjector implements MembersInjector<BroadcastPrepareStartFragment> {
  /**
   * Stays unresolved here. get() runs on each injectMembers call, so whether the fragment gets a
   * shared or a fresh factory depends on how this provider is bound.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigationController.Factory> navigatorFactoryProvider;

  public BroadcastPrepareStartFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<NavigationController.Factory> navigatorFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorFactoryProvider = navigatorFactoryProvider;
  }

  public static MembersInjector<BroadcastPrepareStartFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<NavigationController.Factory> navigatorFactoryProvider) {
    return new BroadcastPrepareStartFragment_MembersInjector(viewModelFactoryProvider, navigatorFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastPrepareStartFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigatorFactory(instance, navigatorFactoryProvider.get());
  }

  /**
   * Assigns the fragment's field directly, so that field must be visible from this package. The
   * value is not checked for null.
   */
  public static void injectViewModelFactory(BroadcastPrepareStartFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigatorFactory(BroadcastPrepareStartFragment instance, NavigationController.Factory navigatorFactory) {
    instance.navigatorFactory = navigatorFactory;
  }
}
