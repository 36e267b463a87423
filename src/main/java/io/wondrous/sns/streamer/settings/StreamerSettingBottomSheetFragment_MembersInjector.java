package io.wondrous.sns.streamer.settings;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class StreamerSettingBottomSheetFragment_MembersInjector
        implements MembersInjector<StreamerSettingBottomSheetFragment> {}
