/*
 * Builds a SocialMediaInputViewModel from three inputs: the social media info, a config repository
 * and a profile repository. The info comes from the module factory, which reads the
 * "arg_media_info" parcelable from the host activity's intent and fails in
 * checkNotNullFromProvides when that extra is absent.
 */
package io.wondrous.sns.socialmedia;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.SocialMediaInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for SocialMediaInputViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialMediaInputViewModel_Factory implements Factory {
  public final SocialMediaModule_ProvidesSocialMediaNameFactory socialMediaInfoProvider;
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public SocialMediaInputViewModel_Factory(
      SocialMediaModule_ProvidesSocialMediaNameFactory socialMediaInfoProvider,
      Provider configRepositoryProvider, Provider profileRepositoryProvider) {
    this.socialMediaInfoProvider = socialMediaInfoProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The info factory's get returns Object, hence the cast; every call constructs a new view
    // model and reads the intent extra again.
    return new SocialMediaInputViewModel((SocialMediaInfo) socialMediaInfoProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get());
  }
}
