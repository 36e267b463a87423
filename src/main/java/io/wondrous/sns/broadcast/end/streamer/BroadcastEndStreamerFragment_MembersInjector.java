package io.wondrous.sns.broadcast.end.streamer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members to inject, so applying it to the streamer fragment sets no fields.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndStreamerFragment_MembersInjector implements MembersInjector<BroadcastEndStreamerFragment> {

}
