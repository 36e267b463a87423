/*
 * Declares a Dagger Factory named for the mini profile navigator, with Dagger's generated, scope
 * and qualifier metadata annotations.
 */
package io.wondrous.sns.miniprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniProfileNavigator_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
