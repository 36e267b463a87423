package io.wondrous.sns.contentguidelines;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ContentGuidelinesFragment_MembersInjector implements MembersInjector<ContentGuidelinesFragment> {
}
