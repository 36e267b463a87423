package io.wondrous.sns.theme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnsThemedBottomSheetDialogFragment_MembersInjector implements MembersInjector<SnsThemedBottomSheetDialogFragment> {

}
