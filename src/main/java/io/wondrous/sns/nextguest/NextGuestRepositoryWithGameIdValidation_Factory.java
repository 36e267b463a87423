/*
 * Wraps the injected NextGuestRepository in a new NextGuestRepositoryWithGameIdValidation on every
 * get call. The controller factory in this package calls this once per controller it builds, so
 * each controller gets its own wrapper around the provided repository.
 */
package io.wondrous.sns.nextguest;

import io.wondrous.sns.data.NextGuestRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextGuestRepositoryWithGameIdValidation_Factory implements Factory<NextGuestRepositoryWithGameIdValidation> {
  public final Provider<NextGuestRepository> repositoryProvider;

  public NextGuestRepositoryWithGameIdValidation_Factory(
      Provider<NextGuestRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NextGuestRepositoryWithGameIdValidation get() {
    return new NextGuestRepositoryWithGameIdValidation(repositoryProvider.get());
  }
}
