/*
 * Supplies the battle-skip dialog's ConsumablesBattleSkipArgs by reading them from the fragment
 * held in fragmentProvider.
 */
package io.wondrous.sns.consumables.battleskip;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;
import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesBattleSkipModule_ProvidesArgsFactory implements Factory {
    public final Provider<Fragment> fragmentProvider;

    /**
     * Takes a Dagger InstanceFactory, which returns the same bound fragment on every get().
     */
    public ConsumablesBattleSkipModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = this.fragmentProvider.get();
        // The fragment and two label strings are passed to m, and the result is cast. A value of
        // any other type fails here with ClassCastException.
        return (ConsumablesBattleSkipArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment", "requireArguments(...)");
    }
}
