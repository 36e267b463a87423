/*
 * Fills the one injectable field of an UnlockablesDialogFragment that already exists.
 * injectMembers pulls an UnlockablesDiskCacheCleaner from the stored provider and hands it to the
 * static setter, which writes the fragment's field directly. The static setter can also be called
 * alone when a caller already holds a cleaner.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of UnlockablesDialogFragment.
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
  private final Provider<UnlockablesDiskCacheCleaner> unlockablesDiskCacheCleanerProvider;

  public UnlockablesDialogFragment_MembersInjector(Provider<UnlockablesDiskCacheCleaner> unlockablesDiskCacheCleanerProvider) {
    this.unlockablesDiskCacheCleanerProvider = unlockablesDiskCacheCleanerProvider;
  }

  public static MembersInjector<UnlockablesDialogFragment> create(Provider<UnlockablesDiskCacheCleaner> unlockablesDiskCacheCleanerProvider) {
    return new UnlockablesDialogFragment_MembersInjector(unlockablesDiskCacheCleanerProvider);
  }

  @Override
  public void injectMembers(UnlockablesDialogFragment instance) {
    // The provider is queried again on every call, so injecting two fragments asks it twice.
    injectUnlockablesDiskCacheCleaner(instance, unlockablesDiskCacheCleanerProvider.get());
  }

  public static void injectUnlockablesDiskCacheCleaner(UnlockablesDialogFragment instance, UnlockablesDiskCacheCleaner unlockablesDiskCacheCleaner) {
    instance.unlockablesDiskCacheCleaner = unlockablesDiskCacheCleaner;
  }
}
