package io.wondrous.sns.chat.input;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChatInputFragment_MembersInjector implements MembersInjector<ChatInputFragment> {
}
