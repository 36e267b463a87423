/*
 * Wires the economy data component. The Builder collects the API and config library instances, and
 * build() checks that both are present and wraps each in an InstanceFactory. It then connects
 * them, together with the process lifecycle owner factory, to a double-checked TmgWalletFactory
 * provider, so tmgWalletFactory() hands out one shared instance per component.
 */
package sns.economy.di;

import com.selvetor.config.TmgConfigLibrary;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.economy.SnsWallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.economy.TmgWalletFactory;
import sns.economy.TmgWalletFactory_Factory;

@DaggerGenerated
public final class DaggerTmgEconomyDataComponent {
  public static final class Builder implements TmgEconomyDataComponent.Builder {
    public TmgApiLibrary apiLibrary;

    public TmgConfigLibrary configLibrary;

    @Override
    public final TmgEconomyDataComponent.Builder apiLibrary(TmgApiLibrary library) {
      // Unlike configLibrary, this setter accepts null; a null value is only rejected later, in
      // build().
      this.apiLibrary = library;
      return this;
    }

    @Override
    public final TmgEconomyDataComponent.Builder configLibrary(TmgConfigLibrary library) {
      // A null config library is rejected right here rather than at build().
      this.configLibrary = Preconditions.checkNotNull(library);
      return this;
    }

    @Override
    public final TmgEconomyDataComponent build() {
      // If a setter was never called, this throws IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(apiLibrary, TmgApiLibrary.class);
      Preconditions.checkBuilderRequirement(configLibrary, TmgConfigLibrary.class);
      TmgEconomyDataComponentImpl impl = new TmgEconomyDataComponentImpl();
      impl.apiLibraryProvider = (InstanceFactory) InstanceFactory.create(apiLibrary);
      InstanceFactory configLibraryProvider = (InstanceFactory) InstanceFactory.create(configLibrary);
      // DoubleCheck keeps the first TmgWalletFactory it creates, so repeated calls on one
      // component return the same instance, while a separately built component gets its own.
      impl.tmgWalletFactoryProvider = DoubleCheck.provider(new TmgWalletFactory_Factory(configLibraryProvider, impl.apiLibraryProvider, TmgEconomyDataComponent_Providers_ProvidesApplicationLifecycleOwnerFactory.InstanceHolder.INSTANCE));
      return impl;
    }
  }

  public static final class TmgEconomyDataComponentImpl extends TmgEconomyDataComponent {
    public InstanceFactory apiLibraryProvider;

    public Provider<TmgWalletFactory> tmgWalletFactoryProvider;

    @Override
    public final SnsWallet.Factory tmgWalletFactory() {
      return tmgWalletFactoryProvider.get();
    }
  }
}
