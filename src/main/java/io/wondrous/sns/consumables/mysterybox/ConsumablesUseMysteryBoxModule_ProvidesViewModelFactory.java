/*
 * A Dagger Factory for the use-mystery-box view-model binding. It holds no providers, and its
 * get() gives no view model to any caller.
 */
package io.wondrous.sns.consumables.mysterybox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseMysteryBoxModule_ProvidesViewModelFactory implements Factory {
    @Override
    public final Object get() {
        // Always throws a NullPointerException.
        throw null;
    }
}
