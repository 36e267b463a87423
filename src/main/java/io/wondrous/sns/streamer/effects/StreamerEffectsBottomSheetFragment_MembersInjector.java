package io.wondrous.sns.streamer.effects;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for StreamerEffectsBottomSheetFragment. It declares no members of its
 * own.
 */
@QualifierMetadata
@DaggerGenerated
public final class StreamerEffectsBottomSheetFragment_MembersInjector implements MembersInjector<StreamerEffectsBottomSheetFragment> {
}
