package io.wondrous.sns.chat.input;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChatInputFragment_MembersInjector implements MembersInjector<ChatInputFragment> {
}
