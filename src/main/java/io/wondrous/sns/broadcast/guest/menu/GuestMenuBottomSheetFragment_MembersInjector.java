package io.wondrous.sns.broadcast.guest.menu;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for GuestMenuBottomSheetFragment; it declares no fields to inject.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@QualifierMetadata
public final class GuestMenuBottomSheetFragment_MembersInjector implements MembersInjector<GuestMenuBottomSheetFragment> {

}
