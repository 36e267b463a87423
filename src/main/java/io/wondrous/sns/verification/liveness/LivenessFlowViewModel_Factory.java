/*
 * Creates a LivenessFlowViewModel for Dagger each time get() is called, fetching its repository
 * from the stored provider first; nothing is cached here, so every call yields a new view model.
 */
package io.wondrous.sns.verification.liveness;

import com.selvetor.verification.VerificationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivenessFlowViewModel_Factory implements Factory {
  public final Provider<VerificationRepository> repositoryProvider;

  public LivenessFlowViewModel_Factory(Provider<VerificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    return new LivenessFlowViewModel(repositoryProvider.get());
  }
}
