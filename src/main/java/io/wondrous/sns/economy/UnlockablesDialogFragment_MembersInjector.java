package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects nothing. injectMembers leaves the fragment untouched, so its dependencies must arrive
 * another way.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnlockablesDialogFragment_MembersInjector implements MembersInjector<UnlockablesDialogFragment> {
  @Override
  public void injectMembers(UnlockablesDialogFragment instance) {
  }
}
