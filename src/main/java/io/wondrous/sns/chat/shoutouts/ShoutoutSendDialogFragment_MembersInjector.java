package io.wondrous.sns.chat.shoutouts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ShoutoutSendDialogFragment_MembersInjector implements MembersInjector<ShoutoutSendDialogFragment> {
}
