package sns.data.db.sharedchat;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgSharedChatLocalStorage_Factory implements Factory<TmgSharedChatLocalStorage> {
    @Override
    public final TmgSharedChatLocalStorage get() {
        throw null;
    }
}
