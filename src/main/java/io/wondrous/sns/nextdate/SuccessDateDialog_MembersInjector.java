package io.wondrous.sns.nextdate;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for SuccessDateDialog; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class SuccessDateDialog_MembersInjector implements MembersInjector<SuccessDateDialog> {
}
