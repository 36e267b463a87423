package io.wondrous.sns.nextdate.streamer;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for StreamerNextDateFilterDialogFragment; no injected members are
 * declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class StreamerNextDateFilterDialogFragment_MembersInjector implements MembersInjector<StreamerNextDateFilterDialogFragment> {
}
