package io.wondrous.sns.nextguest.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injector for NextGuestSettingsFragment; it declares no provider fields, so it takes no
 * constructor arguments.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NextGuestSettingsFragment_MembersInjector implements MembersInjector<NextGuestSettingsFragment> {
}
