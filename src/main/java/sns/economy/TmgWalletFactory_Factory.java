/*
 * Creates a TmgWalletFactory from three sources: an API library provider, a config library held in
 * an InstanceFactory, and a lifecycle owner provider. All three are resolved only inside get().
 */
package sns.economy;

import androidx.lifecycle.LifecycleOwner;

import com.selvetor.config.TmgConfigLibrary;

import io.wondrous.sns.api.tmg.TmgApiLibrary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgWalletFactory_Factory implements Factory {
  public final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  public final InstanceFactory tmgConfigLibraryProvider;

  public final Provider<LifecycleOwner> lifecycleOwnerProvider;

  /**
   * The parameters come in a different order from the fields: config library first, then the API
   * library, then the lifecycle owner. Callers must pass them in this order.
   */
  public TmgWalletFactory_Factory(InstanceFactory tmgConfigLibraryProvider,
      Provider tmgApiLibraryProvider,
      Provider lifecycleOwnerProvider) {
    this.tmgApiLibraryProvider = tmgApiLibraryProvider;
    this.tmgConfigLibraryProvider = tmgConfigLibraryProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new TmgWalletFactory. The config library is cast from the
    // InstanceFactory's result.
    return new TmgWalletFactory(tmgApiLibraryProvider.get(), (TmgConfigLibrary) tmgConfigLibraryProvider.get(), lifecycleOwnerProvider.get());
  }
}
