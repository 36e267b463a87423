package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no body, so it declares no member injection steps.
 */
@DaggerGenerated
@QualifierMetadata
public final class RechargeLegacyFragmentAbs_Dependencies_MembersInjector implements MembersInjector<RechargeLegacyFragmentAbs.Dependencies> {
}
