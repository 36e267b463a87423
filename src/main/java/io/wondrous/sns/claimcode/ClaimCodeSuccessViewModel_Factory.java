/*
 * Builds a new ClaimCodeSuccessViewModel on each get() from the claimed awards list, the
 * already-redeemed flag and the config repository. The first two come from the module factories
 * that read the success dialog's fragment arguments. So get() fails unless that fragment has
 * arguments and a non-null award list.
 */
package io.wondrous.sns.claimcode;

import java.util.List;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeSuccessViewModel_Factory implements Factory {
  public final ClaimCodeModule_ProvidesRewardListFactory awardsProvider;
  public final ClaimCodeModule_ProvidesIsAlreadyRedeemedFactory alreadyRedeemedProvider;
  public final Provider<ConfigRepository> configRepositoryProvider;

  public ClaimCodeSuccessViewModel_Factory(ClaimCodeModule_ProvidesRewardListFactory awardsProvider,
      ClaimCodeModule_ProvidesIsAlreadyRedeemedFactory alreadyRedeemedProvider,
      Provider configRepositoryProvider) {
    this.awardsProvider = awardsProvider;
    this.alreadyRedeemedProvider = alreadyRedeemedProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Both module factories return Object, which is why the casts are needed. The List cast is
    // unchecked, so a list with the wrong element type fails only later, where its elements are
    // read.
    return new ClaimCodeSuccessViewModel((List) awardsProvider.get(), (Boolean) alreadyRedeemedProvider.get(), configRepositoryProvider.get());
  }
}
