/*
 * Sets the one injected field of a LiveBroadcastFragment, its ViewModelProvider.Factory.
 * injectMembers asks the stored provider for a value on every call and assigns it through the
 * public static setter. That setter can also be called on its own.
 */
package io.wondrous.sns;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveBroadcastFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveBroadcastFragment_MembersInjector implements MembersInjector<LiveBroadcastFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LiveBroadcastFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LiveBroadcastFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LiveBroadcastFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveBroadcastFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A direct field write with no null check; the fragment's field must be reachable from this
   * package.
   */
  public static void injectViewModelFactory(LiveBroadcastFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
