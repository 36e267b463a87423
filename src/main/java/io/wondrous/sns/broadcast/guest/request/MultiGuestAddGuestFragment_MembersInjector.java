package io.wondrous.sns.broadcast.guest.request;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MultiGuestAddGuestFragment; it declares no fields to inject.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@QualifierMetadata
public final class MultiGuestAddGuestFragment_MembersInjector implements MembersInjector<MultiGuestAddGuestFragment> {

}
