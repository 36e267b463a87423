/*
 * Supplies GiftDropRateArgs: each get() takes the Fragment held by the wrapped instance factory
 * and passes it to provideArgs on the GiftDropRateModule singleton.
 */
package io.wondrous.sns.droprate.gift;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateModule_ProvideArgsFactory implements Factory<GiftDropRateArgs> {
  public final Provider<Fragment> fragmentProvider;

  /**
   * An InstanceFactory wraps one fixed Fragment, so every get() reads its args from the fragment
   * given at construction.
   */
  public GiftDropRateModule_ProvideArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final GiftDropRateArgs get() {
    Fragment fragment = fragmentProvider.get();
    return GiftDropRateModule.INSTANCE.provideArgs(fragment);
  }
}
