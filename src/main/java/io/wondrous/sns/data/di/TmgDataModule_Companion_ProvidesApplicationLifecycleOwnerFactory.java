/*
 * Supplies a LifecycleOwner from TmgDataModule.Companion.providesApplicationLifecycleOwner, which
 * needs no inputs. With nothing to inject, create() hands out one shared factory instead of
 * allocating a new one each time.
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
public final class TmgDataModule_Companion_ProvidesApplicationLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  @Override
  public LifecycleOwner get() {
    return providesApplicationLifecycleOwner();
  }

  public static TmgDataModule_Companion_ProvidesApplicationLifecycleOwnerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again, so sharing the factory does not by itself share the owner. A
   * null owner becomes a NullPointerException.
   */
  public static LifecycleOwner providesApplicationLifecycleOwner() {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesApplicationLifecycleOwner());
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on first use of this class.
   */
  public static final class InstanceHolder {
    static final TmgDataModule_Companion_ProvidesApplicationLifecycleOwnerFactory INSTANCE = new TmgDataModule_Companion_ProvidesApplicationLifecycleOwnerFactory();

    private InstanceHolder() {}
  }
}
