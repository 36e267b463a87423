/*
 * Dagger members injector that writes a ConfigRepository into the mConfigRepository field of
 * InappropriateDescriptionDialogFragment, taking a fresh value from its provider on each
 * injectMembers call.
 */
package io.wondrous.sns.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.ConfigRepository;
import javax.inject.Provider;

/**
 * Sets the @Inject members of InappropriateDescriptionDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class InappropriateDescriptionDialogFragment_MembersInjector implements MembersInjector<InappropriateDescriptionDialogFragment> {
  /**
   * Queried on each injectMembers call; the value is kept only in the fragment's field.
   */
  private final Provider<ConfigRepository> mConfigRepositoryProvider;

  public InappropriateDescriptionDialogFragment_MembersInjector(Provider<ConfigRepository> mConfigRepositoryProvider) {
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<InappropriateDescriptionDialogFragment> create(Provider<ConfigRepository> mConfigRepositoryProvider) {
    return new InappropriateDescriptionDialogFragment_MembersInjector(mConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(InappropriateDescriptionDialogFragment instance) {
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set with a ready repository and no injector instance; it is a
   * plain assignment.
   */
  public static void injectMConfigRepository(InappropriateDescriptionDialogFragment instance, ConfigRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }
}
