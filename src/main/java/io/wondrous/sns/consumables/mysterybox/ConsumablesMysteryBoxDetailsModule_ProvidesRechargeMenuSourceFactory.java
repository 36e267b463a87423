/*
 * Binds RechargeMenuSource for the mystery-box details screen to the fixed value UNKNOWN, through
 * one shared factory that holds no state.
 */
package io.wondrous.sns.consumables.mysterybox;

import io.wondrous.sns.economy.RechargeMenuSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMysteryBoxDetailsModule_ProvidesRechargeMenuSourceFactory implements Factory {
    /**
     * Hands back the single holder instance, which is created when InstanceHolder is first loaded,
     * on the first create() call.
     */
    public static ConsumablesMysteryBoxDetailsModule_ProvidesRechargeMenuSourceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        RechargeMenuSource rechargeMenuSource = RechargeMenuSource.UNKNOWN;
        // Dagger's check throws if the provided value is null. With a constant enum value it
        // passes on every call.
        Preconditions.checkNotNullFromProvides(rechargeMenuSource);
        return rechargeMenuSource;
    }

    public static final class InstanceHolder {
        public static final ConsumablesMysteryBoxDetailsModule_ProvidesRechargeMenuSourceFactory INSTANCE = new ConsumablesMysteryBoxDetailsModule_ProvidesRechargeMenuSourceFactory();
    }
}
