package io.wondrous.sns.theme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnsThemedFragment_MembersInjector implements MembersInjector<SnsThemedFragment> {

}
