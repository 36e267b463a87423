package io.wondrous.sns.broadcast.newgifterbonus;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the args from the fragment on every get(), so each call reads the fragment's arguments
 * again rather than reusing a cached value.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory implements Factory {
    /**
     * Supplies the fragment whose arguments become the NewGifterBonusArgs.
     */
    public final Provider<Fragment> fragmentProvider;

    /**
     * Accepts an InstanceFactory, so the same fragment instance is returned on every get().
     */
    public NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = fragmentProvider.get();
        NewGifterBonusModule module = NewGifterBonusModule.INSTANCE;
        // The helper gets the fragment with the labels "fragment" and "requireArguments(...)". Its
        // Object result is cast, so a value of any other type fails with ClassCastException. A
        // null result passes the cast unchanged.
        return (NewGifterBonusArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
                "requireArguments(...)");
    }
}
