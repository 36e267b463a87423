/*
 * A Dagger Factory marked as generated, with empty qualifier and scope metadata, so no qualifier
 * or scope is recorded for what it provides.
 */
package com.rensavik.android.discover.guys.grid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiscoverGuysGridComposeViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
