package io.wondrous.sns.mysterywheel;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory with no constructor dependencies; its value is requested only through get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GameGiftModule_ProvidesMysteryWheelViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
