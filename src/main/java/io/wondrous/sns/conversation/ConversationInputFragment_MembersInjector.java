package io.wondrous.sns.conversation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConversationInputFragment_MembersInjector implements MembersInjector<ConversationInputFragment> {
}
