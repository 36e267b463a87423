/*
 * Injects a ViewModelProvider.Factory into a BattlesSkipDialog. The component creates this
 * injector once and calls injectMembers on each dialog. The stored factory is the androidx hook a
 * ViewModelProvider uses to construct view models, so the dialog can ask for view models without
 * knowing how they are built.
 */
package io.wondrous.sns.battles.skip;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BattlesSkipDialog_MembersInjector implements MembersInjector<BattlesSkipDialog> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BattlesSkipDialog_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BattlesSkipDialog> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BattlesSkipDialog_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BattlesSkipDialog instance) {
    // The provider is read on each injection, not cached here.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BattlesSkipDialog instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
