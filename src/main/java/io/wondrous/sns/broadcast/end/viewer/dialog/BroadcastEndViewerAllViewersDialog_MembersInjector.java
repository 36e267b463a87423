package io.wondrous.sns.broadcast.end.viewer.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injection steps of its own, so the dialog gets no injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastEndViewerAllViewersDialog_MembersInjector implements MembersInjector<BroadcastEndViewerAllViewersDialog> {
}
