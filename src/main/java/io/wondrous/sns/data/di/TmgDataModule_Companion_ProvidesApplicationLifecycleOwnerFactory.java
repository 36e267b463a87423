package io.wondrous.sns.data.di;

import androidx.lifecycle.LifecycleOwner;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dependency-free factory for the LifecycleOwner the module returns. One shared factory instance
 * serves every create() call.
 */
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
   * The module method takes no arguments, so the result depends only on the module. Null is
   * rejected.
   */
  public static LifecycleOwner providesApplicationLifecycleOwner() {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesApplicationLifecycleOwner());
  }

  public static final class InstanceHolder {
    static final TmgDataModule_Companion_ProvidesApplicationLifecycleOwnerFactory INSTANCE = new TmgDataModule_Companion_ProvidesApplicationLifecycleOwnerFactory();

    private InstanceHolder() {}
  }
}
