package io.wondrous.sns.broadcast.end.viewer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members to inject, so applying it to the fragment sets nothing.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndViewerFragment_MembersInjector implements MembersInjector<BroadcastEndViewerFragment> {

}
