package io.wondrous.sns.broadcast.end.viewer.dialog;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no injection steps of its own, so the dialog gets no injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastEndViewerAllViewersDialog_MembersInjector implements MembersInjector<BroadcastEndViewerAllViewersDialog> {
}
