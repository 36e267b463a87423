/*
 * Dagger component for the cash-reward screen: callers set a ConfigRepository on the builder, call
 * build(), then ask the component for CashRewardFragment instances. build() wraps the repository
 * in a view-model factory, and each fragment gets a TypedViewModelFactory over it, so its view
 * models are created from that one repository.
 */
package sns.cashreward;

import com.selvetor.di.viewmodel.TypedViewModelFactory;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCashRewardComponent {
  private DaggerCashRewardComponent() {
  }

  public static CashRewardComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements CashRewardComponent.Builder {
    public ConfigRepository config;

    @Override
    public final CashRewardComponent.Builder config(ConfigRepository config) {
      this.config = config;
      return this;
    }

    @Override
    public final CashRewardComponent build() {
      // Fails with an IllegalStateException if config() was never called, or was given null,
      // before build().
      Preconditions.checkBuilderRequirement(config, ConfigRepository.class);
      CashRewardComponentImpl impl = new CashRewardComponentImpl();
      impl.cashRewardViewModelProvider = new CashRewardViewModel_Factory((InstanceFactory) InstanceFactory.create(config));
      return impl;
    }
  }

  public static final class CashRewardComponentImpl implements CashRewardComponent {
    public CashRewardViewModel_Factory cashRewardViewModelProvider;

    @Override
    public final CashRewardFragment createCashRewardFragment() {
      // A new TypedViewModelFactory is made for each fragment, but all share the provider set by
      // build().
      TypedViewModelFactory factory = new TypedViewModelFactory<>(cashRewardViewModelProvider);
      return new CashRewardFragment(factory);
    }
  }
}
