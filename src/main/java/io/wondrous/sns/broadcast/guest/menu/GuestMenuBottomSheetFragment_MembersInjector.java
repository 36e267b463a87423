package io.wondrous.sns.broadcast.guest.menu;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
