package io.wondrous.sns.nextguest.navigation;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Injector for NextGuestNavigationFragment; it declares no provider fields, so it takes no
 * constructor arguments.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NextGuestNavigationFragment_MembersInjector implements MembersInjector<NextGuestNavigationFragment> {
}
