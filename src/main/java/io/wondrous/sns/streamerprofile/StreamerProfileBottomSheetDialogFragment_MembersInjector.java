package io.wondrous.sns.streamerprofile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class StreamerProfileBottomSheetDialogFragment_MembersInjector
        implements MembersInjector<StreamerProfileBottomSheetDialogFragment> {}
