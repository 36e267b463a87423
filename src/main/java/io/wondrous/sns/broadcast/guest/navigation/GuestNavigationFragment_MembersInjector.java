package io.wondrous.sns.broadcast.guest.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for GuestNavigationFragment; it declares no fields to inject.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@QualifierMetadata
public final class GuestNavigationFragment_MembersInjector implements MembersInjector<GuestNavigationFragment> {

}
