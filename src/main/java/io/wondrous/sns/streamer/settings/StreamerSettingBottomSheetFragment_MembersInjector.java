package io.wondrous.sns.streamer.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class StreamerSettingBottomSheetFragment_MembersInjector
        implements MembersInjector<StreamerSettingBottomSheetFragment> {}
