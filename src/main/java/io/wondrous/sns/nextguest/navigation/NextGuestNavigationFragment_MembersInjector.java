package io.wondrous.sns.nextguest.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
