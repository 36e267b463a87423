/*
 * Builds a CurrencyInfoViewModel on every get() call. It pulls the dialog info from the module
 * factory it holds and hands that to the constructor. Both factories are raw, so the value comes
 * back as Object and is cast.
 */
package io.wondrous.sns.currency;

import io.wondrous.sns.economy.SnsCurrencyDialogInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
@QualifierMetadata
@ScopeMetadata
public final class CurrencyInfoViewModel_Factory implements Factory {
    public final CurrencyInfoComponentModule_ProvidesCurrencyInfoFactory infoProvider;

    public CurrencyInfoViewModel_Factory(CurrencyInfoComponentModule_ProvidesCurrencyInfoFactory infoProvider) {
        this.infoProvider = infoProvider;
    }

    @Override
    public final Object get() {
        // The cast assumes the module factory yields SnsCurrencyDialogInfo. Any other type fails
        // here with a ClassCastException before the view model is built.
        SnsCurrencyDialogInfo info = (SnsCurrencyDialogInfo) infoProvider.get();
        return new CurrencyInfoViewModel(info);
    }
}
