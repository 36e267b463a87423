package io.wondrous.sns.theme;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnsThemedDialogFragment_MembersInjector implements MembersInjector<SnsThemedDialogFragment> {

}
