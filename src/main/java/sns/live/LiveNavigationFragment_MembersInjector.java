/*
 * Fills the factory field of a LiveNavigationFragment with the ViewModelProvider.Factory that the
 * provider returns at injection time.
 */
package sns.live;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import androidx.lifecycle.ViewModelProvider;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of LiveNavigationFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveNavigationFragment_MembersInjector implements MembersInjector<LiveNavigationFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public LiveNavigationFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LiveNavigationFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new LiveNavigationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LiveNavigationFragment instance) {
    // The provider is read on every call, so each injected fragment gets whatever the provider
    // returns then, not a value captured when the injector was made.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static so callers that already hold a factory can assign it without a provider; it writes the
   * field directly and throws if instance is null.
   */
  public static void injectFactory(LiveNavigationFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
