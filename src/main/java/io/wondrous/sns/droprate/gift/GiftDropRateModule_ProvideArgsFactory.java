package io.wondrous.sns.droprate.gift;

import androidx.fragment.app.Fragment;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Derives GiftDropRateArgs from the host fragment through GiftDropRateModule. Nothing is cached
 * here, so provideArgs runs again on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateModule_ProvideArgsFactory implements Factory<GiftDropRateArgs> {
  public final Provider<Fragment> fragmentProvider;

  public GiftDropRateModule_ProvideArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final GiftDropRateArgs get() {
    // The provider is an InstanceFactory, so every call sees the same bound fragment.
    Fragment fragment = fragmentProvider.get();
    return GiftDropRateModule.INSTANCE.provideArgs(fragment);
  }
}
