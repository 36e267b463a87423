/*
 * Supplies the process-wide LifecycleOwner from ProcessLifecycleOwner and fails through
 * checkNotNullFromProvides if it is null. One stateless INSTANCE is shared through the holder
 * class.
 */
package sns.economy.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgEconomyDataComponent_Providers_ProvidesApplicationLifecycleOwnerFactory implements Factory {
  @Override
  public final Object get() {
    LifecycleOwner owner = ProcessLifecycleOwner.Companion.get();
    Preconditions.checkNotNullFromProvides(owner);
    return owner;
  }

  /**
   * INSTANCE is created when the holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final TmgEconomyDataComponent_Providers_ProvidesApplicationLifecycleOwnerFactory INSTANCE = new TmgEconomyDataComponent_Providers_ProvidesApplicationLifecycleOwnerFactory();
  }
}
