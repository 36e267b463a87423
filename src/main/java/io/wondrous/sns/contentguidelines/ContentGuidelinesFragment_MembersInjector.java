package io.wondrous.sns.contentguidelines;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ContentGuidelinesFragment_MembersInjector implements MembersInjector<ContentGuidelinesFragment> {
}
