/*
 * Raw Dagger Factory type for the manage-private-gallery view model, tagged with Dagger's
 * generated, scope and qualifier metadata annotations.
 */
package com.rensavik.android.features.manage_private_access.gallery;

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
public final class ManagePrivateGalleryViewModel_Factory implements Factory
{
    @Override
    public final Object get()
    {
        throw null;
    }
}
