/*
 * Dagger factory whose get never returns a value, because throw null raises a NullPointerException
 * as soon as it is called.
 */
package io.wondrous.sns.mysterywheel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GameGiftModule_ProvidesMysteryWheelViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
