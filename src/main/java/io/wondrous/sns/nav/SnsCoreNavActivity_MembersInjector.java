package io.wondrous.sns.nav;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for SnsCoreNavActivity; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class SnsCoreNavActivity_MembersInjector implements MembersInjector<SnsCoreNavActivity> {
}
