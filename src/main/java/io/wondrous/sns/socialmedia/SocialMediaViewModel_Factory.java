/*
 * Creates a SocialMediaViewModel from the profile repository provider handed to the constructor;
 * that provider arrives as a raw type, which the suppressed unchecked and rawtypes warnings cover.
 */
package io.wondrous.sns.socialmedia;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for SocialMediaViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialMediaViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public SocialMediaViewModel_Factory(Provider profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Every get constructs a new view model, taking the repository from its provider at that
    // moment.
    return new SocialMediaViewModel(profileRepositoryProvider.get());
  }
}
