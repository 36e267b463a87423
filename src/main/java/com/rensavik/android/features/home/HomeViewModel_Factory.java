/*
 * Dagger Factory type for the home view model, carrying Dagger's generated, scope and qualifier
 * metadata annotations, with raw and unchecked warnings suppressed.
 */
package com.rensavik.android.features.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeViewModel_Factory implements Factory
{
    @Override
    public final Object get()
    {
        throw null;
    }
}
