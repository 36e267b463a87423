package io.wondrous.sns.broadcast.guest.request;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for GuestRequestsFragment; it declares no fields to inject.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@QualifierMetadata
public final class GuestRequestsFragment_MembersInjector implements MembersInjector<GuestRequestsFragment> {

}
