package io.wondrous.sns.nav;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for SnsCoreNavActivity; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class SnsCoreNavActivity_MembersInjector implements MembersInjector<SnsCoreNavActivity> {
}
