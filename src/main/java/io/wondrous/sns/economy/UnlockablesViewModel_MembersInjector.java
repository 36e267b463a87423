package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers is empty, so the two field dependencies are filled only by the factory's get().
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnlockablesViewModel_MembersInjector implements MembersInjector<UnlockablesViewModel> {
  @Override
  public void injectMembers(UnlockablesViewModel instance) {
  }
}
