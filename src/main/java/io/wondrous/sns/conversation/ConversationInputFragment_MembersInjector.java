package io.wondrous.sns.conversation;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConversationInputFragment_MembersInjector implements MembersInjector<ConversationInputFragment> {
}
