/*
 * Dagger factory that makes a new CashRewardViewModel on each get() call from the ConfigRepository
 * held in an InstanceFactory, so every view model it builds shares that one repository.
 */
package sns.cashreward;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CashRewardViewModel_Factory implements Factory {
  public final InstanceFactory configProvider;

  public CashRewardViewModel_Factory(InstanceFactory configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the raw InstanceFactory returns Object.
    return new CashRewardViewModel((ConfigRepository) configProvider.get());
  }
}
