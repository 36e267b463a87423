package io.wondrous.sns.streamer.effects;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for StreamerEffectsBottomSheetFragment. It declares no members of its
 * own.
 */
@QualifierMetadata
@DaggerGenerated
public final class StreamerEffectsBottomSheetFragment_MembersInjector implements MembersInjector<StreamerEffectsBottomSheetFragment> {
}
