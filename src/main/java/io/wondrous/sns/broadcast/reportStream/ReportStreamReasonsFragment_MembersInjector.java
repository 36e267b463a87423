package io.wondrous.sns.broadcast.reportStream;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the fragment. It declares no provider fields, so it sets no injected
 * members.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReportStreamReasonsFragment_MembersInjector implements MembersInjector<ReportStreamReasonsFragment> {
}
