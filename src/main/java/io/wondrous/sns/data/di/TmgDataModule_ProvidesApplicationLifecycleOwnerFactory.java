/*
 * Supplies the LifecycleOwner returned by TmgDataModule's static
 * providesApplicationLifecycleOwner. The factory takes no inputs, so create hands out one shared
 * instance held in InstanceHolder.
 */
package io.wondrous.sns.data.di;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesApplicationLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  @Override
  public LifecycleOwner get() {
    return providesApplicationLifecycleOwner();
  }

  public static TmgDataModule_ProvidesApplicationLifecycleOwnerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LifecycleOwner providesApplicationLifecycleOwner() {
    // A null owner from the module is turned into a NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesApplicationLifecycleOwner());
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, on first access to the holder class.
     */
    static final TmgDataModule_ProvidesApplicationLifecycleOwnerFactory INSTANCE = new TmgDataModule_ProvidesApplicationLifecycleOwnerFactory();

    private InstanceHolder() {}
  }
}
