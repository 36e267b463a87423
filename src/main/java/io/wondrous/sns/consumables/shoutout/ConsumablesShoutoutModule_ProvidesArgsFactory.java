/*
 * Dagger factory that supplies ConsumablesShoutoutArgs. Its get() fetches the fragment from its
 * provider, passes it with two fixed strings to BotwViewModel$$ExternalSyntheticLambda0.m, and
 * casts what comes back.
 */
package io.wondrous.sns.consumables.shoutout;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;
import io.wondrous.sns.consumables.shoutout.data.ConsumablesShoutoutArgs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesShoutoutModule_ProvidesArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public ConsumablesShoutoutModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    Fragment fragment = fragmentProvider.get();
    // The cast throws ClassCastException if the returned object is not a ConsumablesShoutoutArgs.
    // ConsumablesShoutoutViewModel_Factory calls this get() directly for its last constructor
    // argument.
    return (ConsumablesShoutoutArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
        "requireArguments(...)");
  }
}
