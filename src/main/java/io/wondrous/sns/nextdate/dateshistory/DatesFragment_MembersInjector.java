package io.wondrous.sns.nextdate.dateshistory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for DatesFragment; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class DatesFragment_MembersInjector implements MembersInjector<DatesFragment> {
}
