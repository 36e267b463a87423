/*
 * Dagger factory for the shared-chat local storage with no fields; its get always throws a
 * NullPointerException, because it throws null.
 */
package sns.data.db.sharedchat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgSharedChatLocalStorage_Factory implements Factory<TmgSharedChatLocalStorage> {
    @Override
    public final TmgSharedChatLocalStorage get() {
        throw null;
    }
}
