/*
 * Creates a BroadcastAnimationsViewModel from the config repository and a
 * LoFiAnimationMessagePreferenceHelper built by that helper's own generated factory. Each get call
 * produces one new view model.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.ui.LoFiAnimationMessagePreferenceHelper;
import io.wondrous.sns.ui.LoFiAnimationMessagePreferenceHelper_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastAnimationsViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Typed as the concrete helper factory rather than a Provider. Its get returns Object, so the
   * result must be cast when the view model is built.
   */
  public final LoFiAnimationMessagePreferenceHelper_Factory loFiAnimationMessagePreferenceHelperProvider;

  public BroadcastAnimationsViewModel_Factory(Provider configRepositoryProvider,
      LoFiAnimationMessagePreferenceHelper_Factory loFiAnimationMessagePreferenceHelperProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.loFiAnimationMessagePreferenceHelperProvider = loFiAnimationMessagePreferenceHelperProvider;
  }

  @Override
  public final Object get() {
    // The helper is requested from its factory on every call, so two view models built here share
    // a helper only if that factory returns the same instance.
    return new BroadcastAnimationsViewModel(configRepositoryProvider.get(), (LoFiAnimationMessagePreferenceHelper) loFiAnimationMessagePreferenceHelperProvider.get());
  }
}
