/*
 * Sets the fragmentFactory field of a CashRewardActivity from a provider: injectMembers resolves
 * the provider and hands the value to the static injectFragmentFactory, which other generated code
 * can also call with a value it already holds.
 */
package io.wondrous.sns.cashreward;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.di.SnsCoreFragmentFactory;
import javax.inject.Provider;

/**
 * Sets the @Inject members of CashRewardActivity.
 */
@QualifierMetadata
@DaggerGenerated
public final class CashRewardActivity_MembersInjector implements MembersInjector<CashRewardActivity> {
  /**
   * Resolved again on each injectMembers call, so whether activities share one factory depends on
   * how this provider is scoped.
   */
  private final Provider<SnsCoreFragmentFactory> fragmentFactoryProvider;

  public CashRewardActivity_MembersInjector(Provider<SnsCoreFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<CashRewardActivity> create(Provider<SnsCoreFragmentFactory> fragmentFactoryProvider) {
    return new CashRewardActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(CashRewardActivity instance) {
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field must be reachable from this package.
   */
  public static void injectFragmentFactory(CashRewardActivity instance, SnsCoreFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}
