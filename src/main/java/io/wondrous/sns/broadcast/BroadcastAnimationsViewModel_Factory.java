package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.ui.LoFiAnimationMessagePreferenceHelper;
import io.wondrous.sns.ui.LoFiAnimationMessagePreferenceHelper_Factory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Each get() constructs a new BroadcastAnimationsViewModel from freshly fetched dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastAnimationsViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Typed as the concrete factory rather than Provider, so its result arrives as Object and needs
   * the cast in get().
   */
  public final LoFiAnimationMessagePreferenceHelper_Factory loFiAnimationMessagePreferenceHelperProvider;

  public BroadcastAnimationsViewModel_Factory(Provider configRepositoryProvider,
      LoFiAnimationMessagePreferenceHelper_Factory loFiAnimationMessagePreferenceHelperProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.loFiAnimationMessagePreferenceHelperProvider = loFiAnimationMessagePreferenceHelperProvider;
  }

  @Override
  public final Object get() {
    return new BroadcastAnimationsViewModel(configRepositoryProvider.get(), (LoFiAnimationMessagePreferenceHelper) loFiAnimationMessagePreferenceHelperProvider.get());
  }
}
