package io.wondrous.sns.nextdate.streamer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for StreamerNextDateFilterDialogFragment; no injected members are
 * declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class StreamerNextDateFilterDialogFragment_MembersInjector implements MembersInjector<StreamerNextDateFilterDialogFragment> {
}
