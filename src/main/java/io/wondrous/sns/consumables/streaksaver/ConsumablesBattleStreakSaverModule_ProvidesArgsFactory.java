/*
 * Dagger factory that supplies the streak saver's arguments. Its get() fetches the fragment from
 * its provider, passes it with two fixed strings to BotwViewModel$$ExternalSyntheticLambda0.m, and
 * casts the result to ConsumablesStreakSaverArgs.
 */
package io.wondrous.sns.consumables.streaksaver;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesBattleStreakSaverModule_ProvidesArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public ConsumablesBattleStreakSaverModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    Fragment fragment = fragmentProvider.get();
    // A result of any other type makes the cast throw ClassCastException.
    // ConsumablesBattleStreakSaverViewModel_Factory relies on this get() for its last argument.
    return (ConsumablesStreakSaverArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
        "requireArguments(...)");
  }
}
