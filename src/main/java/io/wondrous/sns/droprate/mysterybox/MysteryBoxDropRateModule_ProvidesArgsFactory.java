/*
 * Supplies MysteryBoxDropRateArgs: get() takes the Fragment from the wrapped instance factory and
 * hands it to the static MysteryBoxDropRateModule.providesArgs, where the gift variant goes
 * through a module singleton.
 */
package io.wondrous.sns.droprate.mysterybox;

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
public final class MysteryBoxDropRateModule_ProvidesArgsFactory implements Factory<MysteryBoxDropRateArgs> {
  public final Provider<Fragment> fragmentProvider;

  /**
   * The field has a generic provider type, but only an InstanceFactory is accepted, so the
   * fragment is fixed when the factory is built.
   */
  public MysteryBoxDropRateModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final MysteryBoxDropRateArgs get() {
    Fragment fragment = fragmentProvider.get();
    return MysteryBoxDropRateModule.providesArgs(fragment);
  }
}
