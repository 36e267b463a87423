package io.wondrous.sns.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ChatMessagesFragment_MembersInjector implements MembersInjector<ChatMessagesFragment> {
}
