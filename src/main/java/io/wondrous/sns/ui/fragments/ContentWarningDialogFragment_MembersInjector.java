/*
 * Dagger members injector for ContentWarningDialogFragment that holds two providers. injectMembers
 * asks each provider for a value and hands it to the matching static setter, which assigns the
 * fragment's public field. The setters can also be called directly with ready values.
 */
package io.wondrous.sns.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ProfileRepository;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ContentWarningDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContentWarningDialogFragment_MembersInjector implements MembersInjector<ContentWarningDialogFragment> {
  /**
   * Both providers are queried on every injectMembers call; this class keeps no cached values.
   */
  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  private final Provider<ProfileRepository> mProfileRepositoryProvider;

  public ContentWarningDialogFragment_MembersInjector(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ProfileRepository> mProfileRepositoryProvider) {
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mProfileRepositoryProvider = mProfileRepositoryProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor: the app
   * specifics provider first, then the repository provider.
   */
  public static MembersInjector<ContentWarningDialogFragment> create(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ProfileRepository> mProfileRepositoryProvider) {
    return new ContentWarningDialogFragment_MembersInjector(mAppSpecificsProvider, mProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(ContentWarningDialogFragment instance) {
    // The fields are set in a fixed order, app specifics before the profile repository.
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMProfileRepository(instance, mProfileRepositoryProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null value is stored as it is.
   */
  public static void injectMAppSpecifics(ContentWarningDialogFragment instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  public static void injectMProfileRepository(ContentWarningDialogFragment instance, ProfileRepository mProfileRepository) {
    instance.mProfileRepository = mProfileRepository;
  }
}
