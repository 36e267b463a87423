package io.wondrous.sns.ui;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ChatMessagesFragment_MembersInjector implements MembersInjector<ChatMessagesFragment> {
}
