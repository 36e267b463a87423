package io.wondrous.sns.nextdate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for SuccessDateDialog; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class SuccessDateDialog_MembersInjector implements MembersInjector<SuccessDateDialog> {
}
