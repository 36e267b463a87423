package io.wondrous.sns.chat.shoutouts;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ShoutoutSendDialogFragment_MembersInjector implements MembersInjector<ShoutoutSendDialogFragment> {
}
