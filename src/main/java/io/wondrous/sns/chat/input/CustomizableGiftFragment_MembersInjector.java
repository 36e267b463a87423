package io.wondrous.sns.chat.input;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CustomizableGiftFragment_MembersInjector implements MembersInjector<CustomizableGiftFragment> {
}
