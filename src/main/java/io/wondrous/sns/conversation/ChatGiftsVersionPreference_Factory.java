package io.wondrous.sns.conversation;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatGiftsVersionPreference_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
