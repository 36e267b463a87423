/*
 * Dagger factory for the diamond dialog module's view model binding; get() returns no object and
 * throws a NullPointerException through throw null.
 */
package io.wondrous.sns.economy.diamonddialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class DiamondDialogModule_ProvidesDiamondDialogViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
