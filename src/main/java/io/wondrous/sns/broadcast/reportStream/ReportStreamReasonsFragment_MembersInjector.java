package io.wondrous.sns.broadcast.reportStream;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the fragment. It declares no provider fields, so it sets no injected
 * members.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReportStreamReasonsFragment_MembersInjector implements MembersInjector<ReportStreamReasonsFragment> {
}
