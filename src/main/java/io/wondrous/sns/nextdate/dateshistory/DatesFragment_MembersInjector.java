package io.wondrous.sns.nextdate.dateshistory;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for DatesFragment; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class DatesFragment_MembersInjector implements MembersInjector<DatesFragment> {
}
