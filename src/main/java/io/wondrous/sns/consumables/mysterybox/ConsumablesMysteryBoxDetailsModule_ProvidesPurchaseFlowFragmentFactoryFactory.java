package io.wondrous.sns.consumables.mysterybox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Holds no providers or state, so get() has no inputs to build a value from.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMysteryBoxDetailsModule_ProvidesPurchaseFlowFragmentFactoryFactory implements Factory {
    @Override
    public final Object get() {
        // Always throws a NullPointerException.
        throw null;
    }
}
