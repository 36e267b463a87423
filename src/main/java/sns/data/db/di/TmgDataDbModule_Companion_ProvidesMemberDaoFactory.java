/*
 * Raw Dagger factory with no fields whose get always throws, because throwing null raises a
 * NullPointerException, so it never yields a value.
 */
package sns.data.db.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgDataDbModule_Companion_ProvidesMemberDaoFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
